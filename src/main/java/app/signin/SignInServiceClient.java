/*
 * Service client for the ISignInService interface: it supplies the interface descriptor and the
 * service start action, turns the bound IBinder into a ChatEventBase proxy, and hands out one
 * shared Bundle as its extras.
 */
package app.signin;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.taskrunner.a0_2;

public final class SignInServiceClient extends lg.h_2 {

    public final Bundle extras = new Bundle();

    public SignInServiceClient(Context context, Looper looper, a0_2 callbacks, a0_2 failedListener, lg.e_2 settings) {
        super(context, looper, 212, settings, callbacks, failedListener);
    }

    @Override
    public final boolean A() {
        return true;
    }

    @Override
    public final boolean C() {
        return true;
    }

    @Override
    public final int m() {
        return 17895000;
    }

    @Override
    public final IInterface r(IBinder binder) {
        // A null binder gives null. An in-process ChatEventBase registered under the descriptor is
        // returned directly; otherwise the binder is wrapped in a new ChatEventBase with variant
        // 0.
        if(binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        if(local instanceof ChatEventBase) {
            return (ChatEventBase)local;
        }
        return new ChatEventBase(binder, "com.google.android.gms.auth.api.identity.internal.ISignInService", 0);
    }

    @Override
    public final ig.c_2[] t() {
        return EditLabelStateHolderFactory.features;
    }

    @Override
    public final Bundle v() {
        // The same Bundle instance is returned on every call, so changes a caller makes to it
        // persist.
        return this.extras;
    }

    @Override
    public final String x() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final String y() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }
}
