package app.core;

/** The Baidu map engine's handle (the native engine is not part of this build). */
public final class EngineHandle {
}
