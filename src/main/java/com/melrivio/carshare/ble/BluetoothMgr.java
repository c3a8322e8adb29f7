/*
 * Singleton that keeps the BLE link to a vubox in one status value, hands radio work to a
 * VuboxBleManager and receives its reports through the BluetoothListener methods it implements.
 * init must run first to create that core; startBluetoothManager then watches adapter on/off
 * broadcasts, and stopBluetoothManager stops watching and disconnects. performConnection stores a
 * one-shot callback, arms a timeout and posts connectIfPossible to the main looper. updateStatus
 * later resolves the callback or rearms the timeout as states arrive. Status and vubox data are
 * published through replaying subjects to listeners on the main thread.
 */
package com.melrivio.carshare.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.melrivio.carshare.ble.action.ActionCallback;
import com.melrivio.carshare.ble.model.VlgErrorsEnum;
import com.melrivio.carshare.ble.model.VlgVuboxStatus;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.core.ColorResolver;
import app.core.CommandDispatcher;
import io.reactivex.functions.Consumer;
import app.core.CryptoSetup;
import app.core.Diagnostics;
import io.reactivex.disposables.Disposable;
import app.core.VehicleCommandAction2;
import io.reactivex.internal.functions.Functions;
import app.core.FrameReceiver;
import app.core.PauseTripAction;
import io.reactivex.subjects.BehaviorSubject;
import app.core.ResumeTripAction;
import app.core.VehicleCommandAction;

public class BluetoothMgr
  implements BluetoothListener
{
  /**
   * Deadline in milliseconds, rearmed by updateStatus each time the link reaches CONNECTING or
   * CONNECTED; the same value appears there as a literal.
   */
  private static final int FINALIZE_CONNECTION_TIMEOUT = 20000;
  /**
   * Eager singleton. bluetoothCore and ctx stay null until init, so init must run before any other
   * instance method.
   */
  private static final BluetoothMgr INSTANCE = new BluetoothMgr();
  /**
   * BehaviorSubjects replay their latest value, so a new listener at once gets the current state
   * if one was published.
   */
  private final BehaviorSubject<BluetoothStatus> bleStatusSubject = BehaviorSubject.create();
  private final BehaviorSubject<VlgVuboxStatus> vuboxStatusSubject = BehaviorSubject.create();
  private Context ctx = null;
  private VuboxBleManager bluetoothCore = null;
  private BluetoothStatus currentStatus = BluetoothStatus.NOT_AVAILABLE;
  private VlgVuboxStatus vlgVuboxStatus = new VlgVuboxStatus();
  /**
   * One-shot result target for the current performConnection request; fireConnectionResult calls
   * it at most once and then clears it.
   */
  private BluetoothConnectionCallback connectionCallback = null;
  private Handler connectionHandler = new Handler();
  /**
   * Runs when a connection deadline passes and disconnects unless the link is already ready.
   */
  private Runnable connectionTimeoutRunnable = () -> destroyIfNotReady();
  private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      // Only adapter on/off broadcasts are handled. A missing state extra reads as
      // Integer.MIN_VALUE, matches none of the cases below and is ignored.
      if ((action != null) && (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")))
      {
        int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
        if (state != BluetoothAdapter.STATE_OFF)
        {
          // Turning on only moves NOT_ENABLED to DISCONNECTED, so a NOT_AVAILABLE or
          // MISSING_PERMISSION status is not overwritten.
          if (state == BluetoothAdapter.STATE_ON)
          {
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            if (BluetoothMgr.this.currentStatus.equals(BluetoothMgr.BluetoothStatus.NOT_ENABLED)) {
              BluetoothMgr.this.updateStatus(BluetoothMgr.BluetoothStatus.DISCONNECTED);
            }
            return;
          }
          // STATE_TURNING_ON ends here; only STATE_OFF and STATE_TURNING_OFF fall through to the
          // disable handling below.
          if (state != BluetoothAdapter.STATE_TURNING_OFF) {
            return;
          }
        }
        Diagnostics.Logger[] loggers = Diagnostics.loggers;
        // NOT_AVAILABLE and MISSING_PERMISSION are kept. Otherwise the status becomes NOT_ENABLED,
        // which also fails any pending connection callback, and then the link is torn down.
        if ((!BluetoothMgr.this.currentStatus.equals(BluetoothMgr.BluetoothStatus.NOT_AVAILABLE)) && (!BluetoothMgr.this.currentStatus.equals(BluetoothMgr.BluetoothStatus.MISSING_PERMISSION)))
        {
          BluetoothMgr.this.updateStatus(BluetoothMgr.BluetoothStatus.NOT_ENABLED);
          BluetoothMgr.this.destroyConnection();
        }
      }
    }
  };
  
  private BluetoothMgr() {}
  
  /**
   * Runs on the main looper after performConnection, with the whole attempt guarded by
   * bluetoothCore's lock. Every exit that does not reach started = true, including the labelled
   * breaks, ends in a CODE_9999 failure for the pending callback.
   */
  private void connectIfPossible(String vuboxId, String encodedSecret, String key)
  {
    VuboxBleManager bluetoothCore = this.bluetoothCore;
    boolean started = false;
    attempt:
    synchronized (bluetoothCore)
    {
      Diagnostics.Logger[] loggers = Diagnostics.loggers;
      // connectionRequested is set before the checks, so while it stays set a second call skips
      // the attempt and only reports failure.
      if (!bluetoothCore.connectionRequested)
      {
        bluetoothCore.connectionRequested = true;
        if ((bluetoothCore.isAdapterAvailable()) && (bluetoothCore.isBluetoothEnabled()) && (!bluetoothCore.isConnected()) && (!TextUtils.isEmpty(vuboxId)) && (!TextUtils.isEmpty(encodedSecret)) && (!TextUtils.isEmpty(key)))
        {
          String secret;
          try
          {
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException and aborts
            // the attempt.
            secret = new String(Base64.decode(encodedSecret, 0));
          }
          catch (IllegalArgumentException e)
          {
            Diagnostics.Logger[] errorLoggers = Diagnostics.loggers;
            break attempt;
          }
          bluetoothCore.listener.updateStatus(BluetoothStatus.SCANNING);
          bluetoothCore.vuboxId = vuboxId;
          bluetoothCore.key = key;
          // A device the system already reports as connected is used directly; otherwise a scan is
          // started.
          if (bluetoothCore.findConnectedDevice(vuboxId) != null)
          {
            bluetoothCore.connect(bluetoothCore.findConnectedDevice(vuboxId), false);
          }
          else
          {
            // getBluetoothLeScanner returns null when no scanner is available, and the attempt
            // then fails.
            if (bluetoothCore.bluetoothAdapter.getBluetoothLeScanner() == null) {
              break attempt;
            }
            boolean gpsEnabled = false;
            LocationManager locationManager = bluetoothCore.locationManager;
            if (locationManager != null) {
              gpsEnabled = locationManager.isProviderEnabled("gps");
            }
            // GPS provider off: schedule the delayed location check
            if (!gpsEnabled)
            {
              // Removing before posting keeps at most one pending location check, due 3000 ms
              // later.
              bluetoothCore.locationCheckHandler.removeCallbacks(bluetoothCore.locationCheckRunnable);
              bluetoothCore.locationCheckHandler.postDelayed(bluetoothCore.locationCheckRunnable, 3000L);
            }
            // Scan mode 2 is SCAN_MODE_LOW_LATENCY, and a report delay of 0 delivers each result
            // at once. The empty filter list means the scanner does not filter results.
            ScanSettings scanSettings = new android.bluetooth.le.ScanSettings.Builder().setScanMode(2).setReportDelay(0L).build();
            bluetoothCore.bluetoothAdapter.getBluetoothLeScanner().startScan(new ArrayList(), scanSettings, bluetoothCore.scanCallback);
          }
          // Both crypto setups are keyed with the decoded secret and vubox id, and bluetoothCore
          // is registered for received commands. This happens on both the direct-connect and the
          // scan path.
          CryptoSetup.setupCrypto(secret, vuboxId);
          FrameReceiver.setupCrypto(secret, vuboxId);
          FrameReceiver.registerListenerForReceivedCommand(bluetoothCore);
          started = true;
        }
      }
    }
    if (!started) {
      fireConnectionResult(VlgErrorsEnum.CODE_9999);
    }
  }
  
  /**
   * Timeout handler: any state short of CONNECTED_AND_READY at the deadline is torn down.
   */
  private void destroyIfNotReady()
  {
    if (!this.currentStatus.equals(BluetoothStatus.CONNECTED_AND_READY))
    {
      Diagnostics.Logger[] loggers = Diagnostics.loggers;
      destroyConnection();
    }
  }
  
  /**
   * Maps NO_ERROR to connectionSuccess and any other code to connectionFailure. It clears the
   * timeout and the callback even when no callback is set, so later status changes cannot report
   * twice.
   */
  private void fireConnectionResult(VlgErrorsEnum error)
  {
    if (this.connectionCallback != null)
    {
      if (error.equals(VlgErrorsEnum.NO_ERROR)) {
        this.connectionCallback.connectionSuccess();
      } else {
        this.connectionCallback.connectionFailure(error);
      }
    }
    this.connectionHandler.removeCallbacks(this.connectionTimeoutRunnable);
    this.connectionCallback = null;
  }
  
  public static BluetoothMgr getInstance()
  {
    return INSTANCE;
  }
  
  public void destroyConnection()
  {
    this.bluetoothCore.disconnect();
  }
  
  /**
   * Only acts when an adapter exists and is on. The resulting state change reaches
   * broadcastReceiver once startBluetoothManager has registered it.
   */
  public void disableBluetooth()
  {
    VuboxBleManager bluetoothCore = this.bluetoothCore;
    BluetoothAdapter bluetoothAdapter = bluetoothCore.bluetoothAdapter;
    if ((bluetoothAdapter != null) && (bluetoothAdapter.isEnabled()))
    {
      Diagnostics.Logger[] loggers = Diagnostics.loggers;
      bluetoothCore.bluetoothAdapter.disable();
    }
  }
  
  /**
   * Mirror of disableBluetooth: it only turns on an adapter that exists and is off.
   */
  public void enableBluetooth()
  {
    VuboxBleManager bluetoothCore = this.bluetoothCore;
    BluetoothAdapter bluetoothAdapter = bluetoothCore.bluetoothAdapter;
    if ((bluetoothAdapter != null) && (!bluetoothAdapter.isEnabled()))
    {
      Diagnostics.Logger[] loggers = Diagnostics.loggers;
      bluetoothCore.bluetoothAdapter.enable();
    }
  }
  
  public BluetoothStatus getCurrentStatus()
  {
    return this.currentStatus;
  }
  
  public VlgVuboxStatus getCurrentVuboxStatus()
  {
    return this.vlgVuboxStatus;
  }
  
  /**
   * Must precede every other call: it creates the BLE core with this manager as its listener and
   * sets the first status.
   */
  public void init(Context ctx)
  {
    this.ctx = ctx;
    this.bluetoothCore = new VuboxBleManager(ctx, this);
    refreshStatus();
  }
  
  public boolean isLinkedToVubox()
  {
    return this.currentStatus.equals(BluetoothStatus.CONNECTED_AND_READY);
  }
  
  public Disposable listenForBluetoothStatus(Consumer<BluetoothStatus> consumer)
  {
    // observeOn moves delivery to the main thread, and distinctUntilChanged drops repeats of the
    // same status for this subscriber. The caller disposes the returned Disposable to stop
    // listening.
    return this.bleStatusSubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }
  
  public Disposable listenForVuboxStatus(Consumer<VlgVuboxStatus> consumer)
  {
    return this.vuboxStatusSubject.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(consumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }
  
  /**
   * Passes -1 so no timeout is armed, and null so no result callback is kept.
   */
  public void performConnection(String vuboxId, String encodedSecret, String key)
  {
    performConnection(vuboxId, encodedSecret, key, -1, null);
  }
  
  /**
   * The callback is replaced first, so even a rejected request reports to the new callback.
   * Requests are accepted only from DISCONNECTED with all three strings non-empty, and a negative
   * timeoutMillis arms no deadline. Example: timeoutMillis 5000 arms destroyIfNotReady 5 s out,
   * and the first CONNECTING status rearms it to 20 s from then.
   */
  public void performConnection(String vuboxId, String encodedSecret, String key, int timeoutMillis, BluetoothConnectionCallback connectionCallback)
  {
    this.connectionCallback = connectionCallback;
    if ((this.currentStatus == BluetoothStatus.DISCONNECTED) && (!TextUtils.isEmpty(vuboxId)) && (!TextUtils.isEmpty(encodedSecret)) && (!TextUtils.isEmpty(key)))
    {
      if (timeoutMillis >= 0) {
        this.connectionHandler.postDelayed(this.connectionTimeoutRunnable, timeoutMillis);
      }
      // The attempt is posted to the main looper rather than run inline, so it runs after this
      // method returns.
      new Handler(Looper.getMainLooper()).post(() -> connectIfPossible(vuboxId, encodedSecret, key));
      return;
    }
    Diagnostics.Logger[] loggers = Diagnostics.loggers;
    fireConnectionResult(VlgErrorsEnum.CODE_9999);
  }
  
  /**
   * Checks run in order: adapter, then location permission, then enabled and connected. The first
   * failing check sets the status and stops.
   */
  public void refreshStatus()
  {
    if (!this.bluetoothCore.isAdapterAvailable())
    {
      Diagnostics.Logger[] loggers = Diagnostics.loggers;
      updateStatus(BluetoothStatus.NOT_AVAILABLE);
      return;
    }
    // On API 23 and above, BLE scanning needs fine location. Any result other than 0
    // (PERMISSION_GRANTED) counts as missing.
    if ((Build.VERSION.SDK_INT >= 23) && (ColorResolver.checkSelfPermission(this.ctx, "android.permission.ACCESS_FINE_LOCATION") != 0))
    {
      Diagnostics.Logger[] loggers = Diagnostics.loggers;
      updateStatus(BluetoothStatus.MISSING_PERMISSION);
      return;
    }
    // A disabled or unconnected adapter leads to a disconnect; no status is set here in that case.
    if ((!this.bluetoothCore.isBluetoothEnabled()) || (!this.bluetoothCore.isConnected())) {
      destroyConnection();
    }
  }
  
  /**
   * Each trip request wraps the shared BLE core and the caller's callback in an action and hands
   * it to CommandDispatcher, and results arrive through that callback.
   */
  public void requestEndTrip(ActionCallback callback)
  {
    CommandDispatcher.perform(new VehicleCommandAction2(callback, this.bluetoothCore));
  }
  
  public void requestPauseTrip(ActionCallback callback)
  {
    CommandDispatcher.perform(new PauseTripAction(callback, this.bluetoothCore));
  }
  
  public void requestResumeTrip(ActionCallback callback)
  {
    CommandDispatcher.perform(new ResumeTripAction(callback, this.bluetoothCore));
  }
  
  public void requestStartTrip(ActionCallback callback)
  {
    CommandDispatcher.perform(new VehicleCommandAction(callback, this.bluetoothCore));
  }
  
  public void startBluetoothManager()
  {
    IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
    this.ctx.registerReceiver(this.broadcastReceiver, filter);
    refreshStatus();
  }
  
  public void stopBluetoothManager()
  {
    try
    {
      // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
      // so stopping without a prior start still reaches the disconnect.
      this.ctx.unregisterReceiver(this.broadcastReceiver);
    }
    catch (IllegalArgumentException e)
    {
      e.getMessage();
      Diagnostics.Logger[] loggers = Diagnostics.loggers;
    }
    destroyConnection();
  }
  
  @Override
  public void triggerError(VlgErrorsEnum error)
  {
    // Errors from the BLE core fail the pending connection callback, if there is one.
    fireConnectionResult(error);
  }
  
  /**
   * Central status sink for the BLE core and this class, and the order of steps matters. The new
   * status is stored first so isLinkedToVubox sees it. Then the pending callback is resolved or
   * the timeout rearmed, and only after that is the status published.
   */
  @Override
  public void updateStatus(BluetoothStatus status)
  {
    status.name();
    Diagnostics.Logger[] loggers = Diagnostics.loggers;
    this.currentStatus = status;
    if (!isLinkedToVubox()) {
      updateVuboxStatus(new VlgVuboxStatus());
    }
    // CONNECTED_AND_READY resolves the callback as success; NOT_ENABLED or DISCONNECTED resolve it
    // as CODE_9999.
    if (this.currentStatus.equals(BluetoothStatus.CONNECTED_AND_READY)) {
      fireConnectionResult(VlgErrorsEnum.NO_ERROR);
    } else if ((this.currentStatus.equals(BluetoothStatus.NOT_ENABLED)) || (this.currentStatus.equals(BluetoothStatus.DISCONNECTED))) {
      fireConnectionResult(VlgErrorsEnum.CODE_9999);
    } else if ((this.currentStatus.equals(BluetoothStatus.CONNECTING)) || (this.currentStatus.equals(BluetoothStatus.CONNECTED))) {
      this.connectionHandler.removeCallbacks(this.connectionTimeoutRunnable);
      this.connectionHandler.postDelayed(this.connectionTimeoutRunnable, 20000L);
    }
    this.bleStatusSubject.onNext(this.currentStatus);
  }
  
  /**
   * Vubox data is stored and published only while CONNECTED_AND_READY. Other calls are dropped,
   * and the last stored value is kept.
   */
  @Override
  public void updateVuboxStatus(VlgVuboxStatus vuboxStatus)
  {
    if (!isLinkedToVubox()) {
      return;
    }
    vuboxStatus.toString();
    Diagnostics.Logger[] loggers = Diagnostics.loggers;
    this.vlgVuboxStatus = vuboxStatus;
    this.vuboxStatusSubject.onNext(vuboxStatus);
  }
  
  /**
   * NOT_AVAILABLE is the starting value until init runs refreshStatus.
   */
  public static enum BluetoothStatus
  {
    NOT_AVAILABLE,  MISSING_PERMISSION,  NOT_ENABLED,  DISCONNECTED,  SCANNING,  CONNECTING,  CONNECTED,  CONNECTED_AND_READY;
  }
  
  /**
   * Result of one performConnection request. Each registered callback gets at most one call,
   * because fireConnectionResult clears it after use.
   */
  public static abstract interface BluetoothConnectionCallback
  {
    public abstract void connectionFailure(VlgErrorsEnum error);
    
    public abstract void connectionSuccess();
  }
}
