/*
 * Receives reports from the BLE core: errors, link-state changes and vubox status updates.
 * BluetoothMgr implements it and passes itself to VuboxBleManager.
 */
package com.melrivio.carshare.ble;

import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.ble.model.VlgVuboxStatus;

public abstract interface BluetoothListener
{
  public abstract void triggerError(VlgErrorsEnum error);
  
  public abstract void updateStatus(BluetoothMgr.BluetoothStatus status);
  
  public abstract void updateVuboxStatus(VlgVuboxStatus vuboxStatus);
}
