package app.core;

import android.annotation.TargetApi;

import app.core.ag2;
import app.core.ba2;
import app.core.u42;

@TargetApi(26)
public final class ProviderWrapper implements u42 {
  public final Object delegate;

  // mode 1 creates a new ba2, any other mode uses the shared instance
  public ProviderWrapper(int mode) {
    // Any mode other than 1, including 0 and negative values, uses the shared instance.
    if (mode != 1) {
      delegate = com.google.android.gms.internal.recaptcha.d.INSTANCE;
      return;
    }
    delegate = new ba2();
  }

  public ProviderWrapper(ag2 delegate) {
    this.delegate = delegate;
  }
}
