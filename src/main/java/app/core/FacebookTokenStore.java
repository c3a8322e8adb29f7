package app.core;

import android.content.SharedPreferences;

import java.util.HashSet;

public final class FacebookTokenStore
{
  public final SharedPreferences sharedPreferences;

  public FacebookTokenStore() {
    // read only for its side effect of loading the SDK class
    HashSet<com.facebook.m> loggingBehaviors = com.facebook.f.a_3;
    // The SDK must be initialized before its context is used for preferences.
    Validation.checkSdkInitialized();
    // Mode 0 is private mode.
    sharedPreferences = com.facebook.f.j.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
  }
}
