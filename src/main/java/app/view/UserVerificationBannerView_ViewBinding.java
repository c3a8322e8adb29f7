/*
 * Binds the banner's three child views and nine strings by resource id when constructed, and
 * clears the view references on unbind. The one-argument constructor uses the target itself as the
 * view to search. The findRequired lookups throw if an id is missing or has the wrong type, and
 * name the field in the message.
 */
package app.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserVerificationBannerView_ViewBinding implements Unbinder {
  private UserVerificationBannerView target;

  @UiThread
  public UserVerificationBannerView_ViewBinding(UserVerificationBannerView target) {
    this(target, target);
  }

  @UiThread
  public UserVerificationBannerView_ViewBinding(UserVerificationBannerView target, View source) {
    this.target = target;

    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.verification_banner_image, "field 'image'", ImageView.class);
    Context context = source.getContext();
    // Strings come from the resources of the source view's context, so they follow its current
    // configuration.
    Resources res = context.getResources();
    target.verifiedText = res.getString(R.string.user_verification_banner_state_verified);
    target.unverifiedText = res.getString(R.string.user_verification_banner_state_not_enrolled);
    target.pendingText = res.getString(R.string.user_verification_banner_state_pending);
    target.rejectedText = res.getString(R.string.user_verification_banner_state_rejected);
    target.notSupportedText = res.getString(R.string.user_verification_banner_device_not_supported);
    target.incompleteText = res.getString(R.string.user_verification_banner_registration_incomplete);
    target.declinedPaymentMethodText = res.getString(R.string.user_verification_banner_payment_method_declined);
    target.paymentAuthorizationText = res.getString(R.string.user_verification_banner_state_payment_authorization_pending);
    target.emailUnverifiedText = res.getString(R.string.user_verification_banner_state_email_unverified);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserVerificationBannerView target = this.target;
    // A second unbind throws instead of being ignored; the target reference is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are nulled; the bound strings stay on the target.
    target.background = null;
    target.description = null;
    target.image = null;
  }
}
