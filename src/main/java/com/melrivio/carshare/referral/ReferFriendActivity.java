/*
 * Shows the user's referral code and the reward amounts for both sides, and lets the user copy or
 * share the code. onCreate binds the views and attaches the copy and code-label click listeners.
 * It then asks the SDK for referral details. The callback hides the progress bar and then either
 * shows the code, the reward texts and the share button, or shows the no-code label. Amounts are
 * formatted in the current city's currency, or in the first known city's currency if the current
 * city is not found. referralCode and shareMessage are set only by a successful callback with
 * details, which is also the only path that makes the share button visible.
 */
package com.melrivio.carshare.referral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgReferralDetails;

import java.text.NumberFormat;
import java.util.Currency;

import app.core.BaseActivity;
import app.core.CityManager;
import app.core.IdentifierClickListener;
import app.core.PhoneUtils;
import app.core.UserDataClickListener;

public class ReferFriendActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;

    @BindView(R.id.imgCopy)
    public ImageView imgCopy;

    @BindView(R.id.textViewRefereeText)
    public AppCompatTextView inviteeText;

    @BindView(R.id.layoutPromoCodeValue)
    public Group layoutPromoCodeValue;

    @BindView(R.id.txtNoReferralCode)
    public AppCompatTextView noReferralCodeLbl;

    @BindView(R.id.progressBarReferral)
    public View progressBarReferral;

    @BindView(R.id.txtReferralCode)
    public AppCompatTextView referralCodeLbl;

    @BindView(R.id.referralLayout)
    public Group referralLayout;

    @BindView(R.id.textViewReferrerText)
    public AppCompatTextView referrerText;
    /**
     * Stays null until referral details arrive. copyReferralCode then puts null on the clipboard.
     */
    public String referralCode;
    public String shareMessage;

    @BindView(R.id.buttonShareYourCode)
    public View shareYourCodeBtn;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Copies the code as plain text, using the code itself as the clip label. The code label is
     * then replaced with a "copied" message and the copy icon is swapped, so the code is no longer
     * shown on screen.
     */
    public final void copyReferralCode() {
        Context baseContext = getBaseContext();
        String str = this.referralCode;
        ((ClipboardManager) baseContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(this.referralCode, str));
        referralCodeLbl.setText(getString(R.string.General_copiedToClipboard));
        imgCopy.setImageResource(2131230930);
    }

    @OnClick(R.id.referre_friend_exit_btn)
    public void close() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reffer_friend);
        // Read before the request starts so that the success callback can put the download URL
        // into the share message.
        String appDownloadUrl = BuildConfigurationUtils.getConfiguration().getFeatures().getReferral().getAppDownloadUrl();
        ButterKnife.bind(this, getWindow().getDecorView());
        imgCopy.setOnClickListener(new IdentifierClickListener(this));
        referralCodeLbl.setOnClickListener(new UserDataClickListener(this));
        MelrivioSdkManager.Api_Mgr.getUserReferralDetails(new ApiCallback() {
            @Override // com.melrivio.carshare.sdk.api.ApiCallback
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                ReferFriendActivity.this.progressBarReferral.setVisibility(View.GONE);
                ReferFriendActivity.this.noReferralCodeLbl.setVisibility(View.VISIBLE);
            }

            @Override // com.melrivio.carshare.sdk.api.ApiCallback
            public void onSuccess(Object result) {
                VlgReferralDetails vlgReferralDetails = (VlgReferralDetails) result;
                String refererTripAmount;
                String inviteeTripAmount;
                // The progress bar is hidden on every outcome. The referral views are shown only
                // when the details are non-null.
                ReferFriendActivity.this.progressBarReferral.setVisibility(View.GONE);
                if (vlgReferralDetails != null) {
                    ReferFriendActivity.this.referralCode = vlgReferralDetails.getReferralCode();
                    ReferFriendActivity.this.referralCodeLbl.setText(vlgReferralDetails.getReferralCode());
                    // A fresh format is fetched for each success, because the currency and
                    // fraction digits are changed on it below.
                    NumberFormat c = PhoneUtils.getCurrencyFormat(ReferFriendActivity.this);
                    VlgCity cityFromId = MelrivioSdkManager.Cities_Mgr.getCityFromId(CityManager.INSTANCE.getCityId());
                    // If the current city id does not resolve, the first city in the list is used.
                    // That list must then hold at least one city.
                    String currencyCode = cityFromId != null ? cityFromId.getCurrencyCode() : ((VlgCity) MelrivioSdkManager.Cities_Mgr.getCities().get(0)).getCurrencyCode();
                    if (currencyCode != null) {
                        // For example, "EUR" has 2 default fraction digits, so an amount of 5 is
                        // shown with two decimals in the locale's currency style. "JPY" has 0
                        // digits and is shown without decimals. An unknown code makes
                        // Currency.getInstance throw.
                        c.setCurrency(Currency.getInstance(currencyCode));
                        c.setMinimumFractionDigits(Currency.getInstance(currencyCode).getDefaultFractionDigits());
                        c.setMaximumFractionDigits(Currency.getInstance(currencyCode).getDefaultFractionDigits());
                        inviteeTripAmount = c.format(vlgReferralDetails.getInviteeTripAmount());
                        refererTripAmount = c.format(vlgReferralDetails.getRefererTripAmount());
                    } else {
                        // Without a currency code, the amounts use their own toString, with no
                        // currency symbol and no rounding.
                        inviteeTripAmount = vlgReferralDetails.getInviteeTripAmount().toString();
                        refererTripAmount = vlgReferralDetails.getRefererTripAmount().toString();
                    }
                    ReferFriendActivity referFriendActivity = ReferFriendActivity.this;
                    referFriendActivity.inviteeText.setText(PhoneUtils.formatWithStyle(referFriendActivity.getString(R.string.Referral_inviteeMessage), 1, inviteeTripAmount));
                    ReferFriendActivity referFriendActivity2 = ReferFriendActivity.this;
                    referFriendActivity2.referrerText.setText(PhoneUtils.formatWithStyle(referFriendActivity2.getString(R.string.Referral_referrerMessage), 1, refererTripAmount));
                    ReferFriendActivity referFriendActivity3 = ReferFriendActivity.this;
                    // The arguments go in as code, invitee amount, download URL. The placeholder
                    // string must accept three values in that order.
                    referFriendActivity3.shareMessage = String.format(referFriendActivity3.getString(R.string.Referral_shareMessage_placeholder), ReferFriendActivity.this.referralCode, inviteeTripAmount, appDownloadUrl);
                    ReferFriendActivity.this.referralLayout.setVisibility(View.VISIBLE);
                    ReferFriendActivity.this.shareYourCodeBtn.setVisibility(View.VISIBLE);
                    ReferFriendActivity.this.layoutPromoCodeValue.setVisibility(View.VISIBLE);
                    // Returning here keeps the no-code label hidden after a successful load.
                    return;
                }
                // Details that arrive null are handled the same way as onFailure.
                ReferFriendActivity.this.progressBarReferral.setVisibility(View.GONE);
                ReferFriendActivity.this.noReferralCodeLbl.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.buttonShareYourCode)
    public void shareYourCode() {
        // Sends shareMessage as plain text through a system chooser, so the user picks the target
        // app.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", this.shareMessage);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.Referral_socialShared_title)));
    }
}
