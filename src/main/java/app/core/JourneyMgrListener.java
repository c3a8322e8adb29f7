package app.core;

/**
 * The screen that JourneyMgr informs of journey events (the main activity).
 */
public interface JourneyMgrListener {
}
