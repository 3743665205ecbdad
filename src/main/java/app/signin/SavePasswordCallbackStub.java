/*
 * Holds the ph.j and passes the ISavePasswordCallback interface descriptor to its superclass.
 */
package app.signin;

public final class SavePasswordCallbackStub extends ImagePackPreview {

   public final ph.j callback;

   public SavePasswordCallbackStub(ph.j callback) {
      super("com.google.android.gms.auth.api.identity.internal.ISavePasswordCallback");
      this.callback = callback;
   }

}
