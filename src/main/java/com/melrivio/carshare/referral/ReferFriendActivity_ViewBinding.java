/*
 * Binds ReferFriendActivity's view fields and connects the share and exit buttons to shareYourCode
 * and close through debouncing click listeners. Both clickable views are also kept in this
 * object's own fields. That lets unbind remove their listeners after the activity's fields have
 * been set to null. unbind can run only once.
 */
package com.melrivio.carshare.referral;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ReferFriendActivity_ViewBinding implements Unbinder {
    private ReferFriendActivity target;

    public View closeView;
    public View shareYourCodeView;

    public ReferFriendActivity_ViewBinding(final ReferFriendActivity referFriendActivity, View view) {
        this.target = referFriendActivity;
        // Every required lookup throws if the id is missing from activity_reffer_friend, and
        // castView also throws on a wrong widget type. A layout that has drifted fails at bind
        // time.
        View inviteeView = Utils.findRequiredView(view, R.id.textViewRefereeText, "field 'inviteeText'");
        referFriendActivity.inviteeText = Utils.castView(inviteeView, R.id.textViewRefereeText, "field 'inviteeText'", AppCompatTextView.class);
        View referrerView = Utils.findRequiredView(view, R.id.textViewReferrerText, "field 'referrerText'");
        referFriendActivity.referrerText = Utils.castView(referrerView, R.id.textViewReferrerText, "field 'referrerText'", AppCompatTextView.class);
        View referralCodeView = Utils.findRequiredView(view, R.id.txtReferralCode, "field 'referralCodeLbl'");
        referFriendActivity.referralCodeLbl = Utils.castView(referralCodeView, R.id.txtReferralCode, "field 'referralCodeLbl'", AppCompatTextView.class);
        View noReferralCodeView = Utils.findRequiredView(view, R.id.txtNoReferralCode, "field 'noReferralCodeLbl'");
        referFriendActivity.noReferralCodeLbl = Utils.castView(noReferralCodeView, R.id.txtNoReferralCode, "field 'noReferralCodeLbl'", AppCompatTextView.class);
        View copyView = Utils.findRequiredView(view, R.id.imgCopy, "field 'imgCopy'");
        referFriendActivity.imgCopy = Utils.castView(copyView, R.id.imgCopy, "field 'imgCopy'", ImageView.class);
        // The description names both the field and the method, so a missing view is reported with
        // both of its uses.
        View shareButton = Utils.findRequiredView(view, R.id.buttonShareYourCode, "field 'shareYourCodeBtn' and method 'shareYourCode'");
        // The share view is stored twice. The activity's copy is set to null on unbind, and this
        // copy is the one unbind uses to detach the listener.
        referFriendActivity.shareYourCodeBtn = shareButton;
        this.shareYourCodeView = shareButton;
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // finished with the first one. So a quick double tap opens only one share chooser.
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                referFriendActivity.shareYourCode();
            }
        });
        referFriendActivity.progressBarReferral = Utils.findRequiredView(view, R.id.progressBarReferral, "field 'progressBarReferral'");
        referFriendActivity.layoutPromoCodeValue = Utils.castView(Utils.findRequiredView(view, R.id.layoutPromoCodeValue, "field 'layoutPromoCodeValue'"), R.id.layoutPromoCodeValue, "field 'layoutPromoCodeValue'", Group.class);
        referFriendActivity.referralLayout = Utils.castView(Utils.findRequiredView(view, R.id.referralLayout, "field 'referralLayout'"), R.id.referralLayout, "field 'referralLayout'", Group.class);
        // The exit button is bound only for its method, so this object's closeView is the only
        // reference kept to it.
        View exitButton = Utils.findRequiredView(view, R.id.referre_friend_exit_btn, "method 'close'");
        this.closeView = exitButton;
        exitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                referFriendActivity.close();
            }
        });
    }

    @Override
    public void unbind() {
        ReferFriendActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws rather than touching an
        // activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.inviteeText = null;
        target.referrerText = null;
        target.referralCodeLbl = null;
        target.noReferralCodeLbl = null;
        target.imgCopy = null;
        target.shareYourCodeBtn = null;
        target.progressBarReferral = null;
        target.layoutPromoCodeValue = null;
        target.referralLayout = null;
        // Both listeners capture the activity. Detaching them stops the views from keeping the
        // activity reachable after unbind.
        shareYourCodeView.setOnClickListener(null);
        shareYourCodeView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
