/*
 * Wraps the registration section of the configuration, whose only setting here is a nested
 * exit-confirmation popup object that is null when the JSON omits it.
 */
package com.melrivio.carshare.config;

import com.google.gson.annotations.SerializedName;

public class Registration {

    @SerializedName("exitConfirmationPopup")
    private ExitConfirmationPopup exitConfirmationPopup;

    public ExitConfirmationPopup getExitConfirmationPopup() {
        return this.exitConfirmationPopup;
    }

    public void setExitConfirmationPopup(ExitConfirmationPopup exitConfirmationPopup) {
        this.exitConfirmationPopup = exitConfirmationPopup;
    }
}
