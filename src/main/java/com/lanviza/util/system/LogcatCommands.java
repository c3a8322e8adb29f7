/*
 * One fixed argument array, each entry passed to the process as a separate argument.
 */
package com.lanviza.util.system;

/**
 * The logcat invocation LogcatReader runs; "-v time" gives the "MM-dd HH:mm:ss.SSS L/Tag( pid): text"
 * lines its pattern expects.
 */
public class LogcatCommands {
	public static final String[] COMMAND = {"logcat", "-v", "time"};
}
