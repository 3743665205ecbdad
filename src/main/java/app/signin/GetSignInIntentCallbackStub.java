/*
 * Holds the ph.j that ExternalOfferHandler.accept wraps and writes as the callback binder of
 * transaction code 3.
 */
package app.signin;

public final class GetSignInIntentCallbackStub extends RoomContext {

    public final ph.j callback;

    public GetSignInIntentCallbackStub(ph.j callback) {
        super("com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback");
        this.callback = callback;
    }

}
