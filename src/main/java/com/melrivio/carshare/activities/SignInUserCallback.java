/*
 * First step of the sign-in chain: once the user call succeeds it refreshes the stored session,
 * then requests home zones with a callback that keeps a link back to this one and its sign-in
 * step. Failure falls back to guest sign-in.
 */
package com.melrivio.carshare.activities;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

import app.core.UserSession;

public class SignInUserCallback
  implements ApiCallback
{
  public final SignInActivity.SignInStep signInStep;
  
  public SignInUserCallback(SignInActivity.SignInStep signInStep)
  {
    this.signInStep = signInStep;
  }
  
  @Override
  public void onFailure(VlgErrorsEnum error)
  {
    SignInActivity.signInGuestAndFail(this.signInStep.signInActivity);
  }
  
  @Override
  public void onSuccess(Object user)
  {
    UserSession.refresh();
    MelrivioSdkManager.Api_Mgr.getHomeZones(new SignInHomeZonesCallback(this));
  }
}
