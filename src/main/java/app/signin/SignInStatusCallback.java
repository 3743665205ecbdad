/*
 * Receives a Status through M1 and passes it, together with null and the stored ph.j, to yi.d_2.R.
 */
package app.signin;

import com.google.android.gms.common.api.Status;

public final class SignInStatusCallback extends jg.f_2.a_2 {
    public final ph.j callback;

    public SignInStatusCallback(ph.j callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void M1(Status status) {
        yi.d_2.R(status, null, this.callback);
    }
}
