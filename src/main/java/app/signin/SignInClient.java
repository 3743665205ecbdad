/*
 * Client bound to the "Auth.Api.Identity.SignIn.API" a_2 instance, which the static block creates
 * once with a SignInClientBuilder. It also reads a sign-in credential back out of a result Intent,
 * and each instance draws its own random session token.
 */
package app.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class SignInClient extends com.google.android.gms.common.api.c_2 {

    public static final com.google.android.gms.common.api.a_2 SIGN_IN_API;
    public final String sessionToken = RandomIds.newToken();

    static {
        com.google.android.gms.common.api.a_2.g_2 clientKey = new com.google.android.gms.common.api.a_2.g_2<>();
        SignInClientBuilder builder = new SignInClientBuilder();
        SIGN_IN_API = new com.google.android.gms.common.api.a_2<>("Auth.Api.Identity.SignIn.API", builder, clientKey);
    }

    /**
     * The activity fills both the context and the second argument; the Context constructor below
     * passes null for the second.
     */
    public SignInClient(HiddenActivity activity, com.google.android.gms.auth.api.identity.s options) {
        super(activity, activity, SIGN_IN_API, options, com.google.android.gms.common.api.c_2.a_2.c);
    }

    /**
     * Checks run in this order: a null intent, a missing "status" extra, a status whose t() is
     * false, then a missing "sign_in_credential" extra. Each failure throws ApiException, and the
     * credential is returned only when all of them pass.
     */
    public final com.google.android.gms.auth.api.identity.f_2 getSignInCredentialFromIntent(Intent intent) throws ApiException {
        if(intent == null) {
            throw new ApiException(Status.s);
        } else {
            Parcelable.Creator statusCreator = Status.CREATOR;
            byte[] statusBytes = intent.getByteArrayExtra("status");
            mg.b_2 missing = null;
            // mg.c_2.a rebuilds the Status from the byte array using Status.CREATOR; an absent
            // extra leaves status null.
            Status status = (Status)(statusBytes == null ? null : mg.c_2.a(statusBytes, statusCreator));
            if(status == null) {
                throw new ApiException(Status.v);
            } else if(!status.t()) {
                // The received status is thrown as it is, so the caller sees the remote status
                // rather than a generic one.
                throw new ApiException(status);
            } else {
                Parcelable.Creator credentialCreator = com.google.android.gms.auth.api.identity.f_2.CREATOR;
                byte[] credentialBytes = intent.getByteArrayExtra("sign_in_credential");
                com.google.android.gms.auth.api.identity.f_2 credential = (com.google.android.gms.auth.api.identity.f_2)(credentialBytes
                        != null ? mg.c_2.a(credentialBytes, credentialCreator) : missing);
                if(credential == null) {
                    throw new ApiException(Status.s);
                } else {
                    return credential;
                }
            }
        }
    }

    public SignInClient(Context context, com.google.android.gms.auth.api.identity.s options) {
        super(context, null, SIGN_IN_API, options, com.google.android.gms.common.api.c_2.a_2.c);
    }
}
