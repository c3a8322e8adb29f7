/*
 * Rebuilds a GoogleSignInAccount from a parcel. It loops over field headers until the parcel
 * position reaches the end value, and uses each header's field id to pick which local to fill. It
 * then passes all twelve values to the account constructor, so fields that never appear keep their
 * defaults.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop below runs only while the parcel position is before this value, so it marks
        // where this object's fields stop.
        int end = SafeParcelReader.v(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList grantedScopes = null;
        String givenName = null;
        String familyName = null;
        // Fields missing from the parcel stay at these defaults: null for the references, 0 for
        // expirationTime and 0 for versionCode.
        long expirationTime = 0L;
        int versionCode = 0;
        // Each pass reads one header int first, so parcel field order doesn't matter, and a
        // repeated id overwrites the value read earlier.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits pick the case: a header of 0x00080004 masks to 4 and fills
            // email.
            switch (65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.r(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.f(parcel, header);
                    break;
                case 3:
                    idToken = SafeParcelReader.f(parcel, header);
                    break;
                case 4:
                    email = SafeParcelReader.f(parcel, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.f(parcel, header);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.e(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.f(parcel, header);
                    break;
                case 8:
                    expirationTime = SafeParcelReader.s(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.f(parcel, header);
                    break;
                case 10:
                    grantedScopes = SafeParcelReader.j(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    givenName = SafeParcelReader.f(parcel, header);
                    break;
                case 12:
                    familyName = SafeParcelReader.f(parcel, header);
                    break;
                // Ids outside 1 to 12 go to SafeParcelReader.u and are not stored in any local.
                default:
                    SafeParcelReader.u(parcel, header);
                    break;
            }
        }
        SafeParcelReader.k(parcel, end);
        // Arguments follow field-id order 1 to 12, so swapping two of the same-typed strings here
        // would compile but mix up the account's fields.
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                expirationTime, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int i) {
        // Builds a GoogleSignInAccount array, so callers get that element type although the
        // signature returns Object[].
        return new GoogleSignInAccount[i];
    }
}
