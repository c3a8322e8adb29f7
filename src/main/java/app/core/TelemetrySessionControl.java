/*
 * Contract for a turnstile event and switching telemetry sessions or request state.
 */
package app.core;

public interface TelemetrySessionControl {
    void onAppUserTurnstileEvent();

    void disableTelemetrySession();

    void setUserTelemetryRequestState(boolean settingDisabled);
}
