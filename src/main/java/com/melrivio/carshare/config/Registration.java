package com.melrivio.carshare.config;

import app.core.r81;

/**
 * Wraps only the exit confirmation popup setting, which is null until set.
 */
public class Registration {

    @r81("exitConfirmationPopup")
    private ExitConfirmationPopup exitConfirmationPopup;

    public ExitConfirmationPopup getExitConfirmationPopup() {
        return this.exitConfirmationPopup;
    }

    public void setExitConfirmationPopup(ExitConfirmationPopup exitConfirmationPopup) {
        this.exitConfirmationPopup = exitConfirmationPopup;
    }
}
