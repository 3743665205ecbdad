/*
 * Factory handed to the sign-in a_2 instance; b builds a SignInServiceClient from the context,
 * looper, both callbacks and the client settings, passing the settings last.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import app.taskrunner.a0_2;

public final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, lg.e_2 clientSettings, Object options,
            a0_2 callbacks, a0_2 failedListener) {
        final com.google.android.gms.auth.api.identity.s signInClientOptions = (com.google.android.gms.auth.api.identity.s) options;
        return new SignInServiceClient(context, looper, callbacks, failedListener, clientSettings);
    }

}
