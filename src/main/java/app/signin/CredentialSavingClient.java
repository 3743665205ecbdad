/*
 * Client bound to the "Auth.Api.Identity.CredentialSaving.API" a_2 instance, which the static
 * block creates once with an AuthClientBuilder and a fresh key object.
 */
package app.signin;

import androidx.credentials.playservices.HiddenActivity;

public final class CredentialSavingClient extends com.google.android.gms.common.api.c_2 {

    public static final com.google.android.gms.common.api.a_2 CREDENTIAL_SAVING_API;
    /**
     * Each instance draws its own random token from RandomIds.
     */
    public final String sessionToken = RandomIds.newToken();

    static {
        com.google.android.gms.common.api.a_2.g_2 clientKey = new com.google.android.gms.common.api.a_2.g_2<>();
        AuthClientBuilder builder = new AuthClientBuilder();
        CREDENTIAL_SAVING_API = new com.google.android.gms.common.api.a_2<>("Auth.Api.Identity.CredentialSaving.API", builder, clientKey);
    }

    public CredentialSavingClient(HiddenActivity activity, com.google.android.gms.auth.api.identity.j options) {
        // The activity is passed both as the context and as the second argument.
        super(activity, activity, CREDENTIAL_SAVING_API, options, com.google.android.gms.common.api.c_2.a_2.c);
    }


}
