/*
 * Builds every new thread with the same fixed name and daemon flag given at construction. With
 * daemon true, those threads do not keep the JVM running.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
	public final String name;
	public final boolean daemon;

	public NamedThreadFactory2(String name, boolean daemon) {
		this.name = name;
		this.daemon = daemon;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		Thread t = new Thread(runnable, name);
		t.setDaemon(daemon);
		return t;
	}
}
