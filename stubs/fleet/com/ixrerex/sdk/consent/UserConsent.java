// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
// No user consent text is configured in this stand-in, so there is none to show.
package com.ixrerex.sdk.consent;

import android.content.Context;
import android.text.Spanned;

import com.ixrerex.sdk.provider.IproovProvider;

public final class UserConsent {
    private UserConsent() {
    }

    public static Spanned getSpannedText(Context context, IproovProvider provider) {
        return null;
    }
}
