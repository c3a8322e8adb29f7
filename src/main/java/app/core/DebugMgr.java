/*
 * Empty single instance, reached through the static INSTANCE field.
 */
package app.core;

/**
 * The SDK's debug manager; it holds nothing the app reads.
 */
public class DebugMgr {
    public static final DebugMgr INSTANCE = new DebugMgr();
}
