/*
 * Holds the ph.j that ModelDownloadHandler.accept wraps and writes as the callback binder of
 * transaction code 1.
 */
package app.signin;

public final class BeginSignInCallbackStub extends MessageTypes {
    public final ph.j callback;

    public BeginSignInCallbackStub(ph.j callback) {
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback");
        this.callback = callback;
    }

}
