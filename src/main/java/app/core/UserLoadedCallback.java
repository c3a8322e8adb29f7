/*
 * An API callback for the vehicle sheet's user fetch. On success the user goes to the fragment to
 * load profiles. On failure the profile selector is hidden.
 */
package app.core;

import com.melrivio.carshare.fragments.BottomSheetVehicleFragment;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;

/** The user fetched for the vehicle sheet: its profiles fill the selector; without it, none shows. */
public final class UserLoadedCallback implements ApiCallback<VlgUser> {

    public final BottomSheetVehicleFragment fragment;

    public UserLoadedCallback(BottomSheetVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(VlgErrorsEnum error) {
        // The failure can arrive after the fragment has left its activity. The isAdded check keeps
        // it from touching views in that case.
        if (fragment.isAdded()) {
            fragment.setProfileSelectorVisible(false);
        }
    }

    @Override
    public void onSuccess(VlgUser user) {
        // The fetched user is passed on as received.
        fragment.loadUserProfiles(user);
    }
}
