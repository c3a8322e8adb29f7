package com.melrivio.carshare.config;

/**
 * Block of the registration settings for the popup that confirms leaving registration. The app
 * reads none of its settings yet.
 */
public class ExitConfirmationPopup {
}
