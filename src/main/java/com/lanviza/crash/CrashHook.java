/*
 * Replaces the process-wide default uncaught exception handler with one that notifies a
 * CrashListener and then passes the crash on to the default handler that was in place at install
 * time. All state is static, so install, uninstall and crash handling share one hook for the whole
 * process. Installing also tries to load an optional native crash module by reflection and keeps a
 * cleanup task that deinitializes it.
 */
package com.lanviza.crash;

import com.lanviza.util.ReflectionUtils;

import java.lang.reflect.Method;

public class CrashHook {

	/**
	 * Set while a crash is handled, so a crash thrown from the listener or the previous handler
	 * goes to secondaryHandler instead of re-entering the chain.
	 */
	private static boolean handlingCrash;

	private static Thread.UncaughtExceptionHandler previousHandler;
	private static Thread.UncaughtExceptionHandler secondaryHandler;
	private static CrashListener listener;

	private static final Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {

		@Override
		public void uncaughtException(Thread thread, Throwable crash) {
			forwardCrash(thread, crash);
		}

	};

	public static void forwardCrash(Thread thread, Throwable crash) {
		handleCrash(thread, crash);
	}

	public static void install(CrashListener crashListener,
							   String apiKey) {

		listener = crashListener;

		Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
		// While our handler is still the default, a repeated install only swaps the listener and
		// sets up neither the chain nor the native module again.
		if (currentHandler != crashHandler) {
			secondaryHandler = previousHandler;
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);

			loadNativeCrashHandler(crashListener, apiKey);
		}
	}

	public static Runnable setCleanup(Runnable cleanup) {
		CrashHook.cleanup = cleanup;
		return cleanup;
	}

	static public boolean isCrashing(){
		return handlingCrash;
	}

	private static Runnable cleanup = null;

	/**
	 * The existing cleanup runs first, so the native module is deinitialized before being loaded
	 * again with path as its second argument.
	 */
	public static void reportCrash(String path, String sessionId) {
		if (cleanup != null) {
			cleanup.run();
		}
		loadNativeCrashHandler(listener, path);
	}

	private static void loadNativeCrashHandler(CrashListener listener, String apiKey) {
		try {
			Class handlerClass = Class.forName("com.lanviza.modules.crash.NativeCrashHandler");

			Method loadMethod =
					ReflectionUtils.findMethod(handlerClass, "loadNativeLibrary");

			Method initMethod =
					ReflectionUtils.findMethod(handlerClass, "initializeCrashHandler");

			Method deinitMethod =
					ReflectionUtils.findMethod(handlerClass, "deinitializeCrashHandler");

			Method logMethod =
					ReflectionUtils.findMethod(handlerClass, "logInitializationResult");

			loadMethod.invoke(null);

			Object crashHandler = initMethod.invoke(null, listener, apiKey);

			logMethod.invoke(null, crashHandler);

			// Deinitializes the native module and then clears itself; if deinit throws, the error
			// is swallowed and cleanup stays set.
			cleanup = new Runnable() {
				@Override
				public void run() {

					try {
						deinitMethod.invoke(null);
						setCleanup(null);
					} catch (Throwable exc) {
					}

				}
			};

		} catch (ClassNotFoundException ignore) {

			return;

		} catch (Throwable error) {
			// native crash handling is optional
		}

	}

	public static void uninstall() {
		// With no default handler at install time, crashHandler stays the default after uninstall.
		if (previousHandler != null) {
			Thread.setDefaultUncaughtExceptionHandler(previousHandler);
		}

		if (cleanup != null) {
			cleanup.run();
		}
	}

	private static void handleCrash(Thread thread, Throwable exception) {
		if(handlingCrash){
			if (secondaryHandler != null) {
				secondaryHandler.uncaughtException(thread, exception);
			}
			return;
		}
		handlingCrash = true;

		try {
			if (listener != null) {
				listener.didCrash(thread, exception);
			}

			// Nothing is forwarded when no default handler existed at install time.
			if (previousHandler != null) {
				previousHandler.uncaughtException(thread, exception);
			}
		} finally {
			handlingCrash = false;
		}
	}

}
