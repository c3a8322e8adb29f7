/*
 * An ApiCallback for the guest session request that does nothing on either result; it keeps the
 * sign-in activity it was made for but never uses it.
 */
package app.core;

import com.melrivio.carshare.activities.SignInActivity;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;

/**
 * The guest session taken after a failed sign-in. Its outcome changes nothing on the sign-in
 * screen, which shows its error either way.
 */
public final class GuestSignInCallback implements ApiCallback<Void> {

    public final SignInActivity activity;

    public GuestSignInCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
    }

    @Override
    public void onSuccess(Void result) {
    }
}
