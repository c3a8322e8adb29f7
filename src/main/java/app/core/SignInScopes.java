/*
 * Holds the sign-in API instance, created once when the class loads, next to the profile and email
 * scopes.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

public final class SignInScopes
{
    public static final com.google.android.gms.common.api.a.a_2<SignInClient, SignInOptions> signInApi;
    
    static {
        signInApi = new SignInClientBuilder();
        new Scope("profile");
        new Scope("email");
    }
}
