/*
 * Last step of the sign-in chain, run once the city list loads: it closes the sign-in activity
 * with a success result and logs a log_in analytics event tagged with the last known location. A
 * failure at this step falls back to guest sign-in.
 */
package com.melrivio.carshare.activities;

import android.location.Location;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import java.util.HashMap;

import app.core.AnalyticsTracker;

public class SignInCitiesCallback
  implements ApiCallback
{
  public final SignInHomeZonesCallback homeZonesCallback;
  
  public SignInCitiesCallback(SignInHomeZonesCallback homeZonesCallback)
  {
    this.homeZonesCallback = homeZonesCallback;
  }
  
  @Override
  public void onFailure(VlgErrorsEnum error)
  {
    SignInActivity.signInGuestAndFail(this.homeZonesCallback.userCallback.signInStep.signInActivity);
  }
  
  @Override
  public void onSuccess(Object cities)
  {
    // -1 is Activity.RESULT_OK, so whoever started sign-in sees success. The activity is reached
    // back through the callbacks that created this one.
    this.homeZonesCallback.userCallback.signInStep.signInActivity.setResult(-1);
    this.homeZonesCallback.userCallback.signInStep.signInActivity.finish();
    Location lastLocation = MelrivioSdkManager.Locator_Mgr.getLastLocation();
    HashMap<String, String> params = new HashMap<>();
    params.put("lat", Double.toString(lastLocation.getLatitude()));
    params.put("lon", Double.toString(lastLocation.getLongitude()));
    AnalyticsTracker.logEvent("app", "log_in", params);
  }
}
