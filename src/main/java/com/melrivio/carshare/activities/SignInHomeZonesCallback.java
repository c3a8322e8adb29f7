/*
 * Middle step of the sign-in chain: after home zones load it requests the city list, passing
 * itself so the next callback can reach the same sign-in activity. A failure at this step drops to
 * guest sign-in.
 */
package com.melrivio.carshare.activities;

import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

public class SignInHomeZonesCallback
  implements ApiCallback
{
  public final SignInUserCallback userCallback;
  
  public SignInHomeZonesCallback(SignInUserCallback userCallback)
  {
    this.userCallback = userCallback;
  }
  
  @Override
  public void onFailure(VlgErrorsEnum error)
  {
    SignInActivity.signInGuestAndFail(this.userCallback.signInStep.signInActivity);
  }
  
  @Override
  public void onSuccess(Object homeZones)
  {
    MelrivioSdkManager.Api_Mgr.getCities(new SignInCitiesCallback(this));
  }
}
