/*
 * Factory handed to the credential-saving a_2 instance; b passes the context, looper, both
 * callbacks and the settings to a new CredentialSavingServiceClient, moving the settings to the
 * last argument.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import app.taskrunner.a0_2;

public final class AuthClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, lg.e_2 settings, Object options,
            a0_2 callbacks, a0_2 failedListener) {
        final com.google.android.gms.auth.api.identity.j clientOptions = (com.google.android.gms.auth.api.identity.j) options;
        return new CredentialSavingServiceClient(context, looper, callbacks, failedListener, settings);
    }
}
