/*
 * Two outcomes per command: a result Object on success, an error enum on failure.
 */
package com.melrivio.carshare.ble.action;

import com.melrivio.carshare.ble.model.VlgErrorsEnum;

/**
 * Outcome of one command sent to the vehicle's box over Bluetooth.
 */
public interface ActionCallback {
    void onSuccess(Object result);

    void onFailure(VlgErrorsEnum error);
}
