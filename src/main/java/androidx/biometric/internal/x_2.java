/*
 * Adapts the platform FingerprintManager callbacks to the callback reached through the bridge:
 * errors, failures and help messages are forwarded straight on, while success turns the platform
 * crypto object into the internal b_2 holder and then into an AuthPrompt result. Every method
 * casts the stored a_2 to FingerprintCallbackBridge, so any other a_2 implementation fails with a
 * ClassCastException.
 */
package androidx.biometric.internal;

import android.hardware.fingerprint.FingerprintManager;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class x_2 extends FingerprintManager.AuthenticationCallback {

    public final y_2.a_2 a;

    public x_2(y_2.a_2 authCallback) {
        this.a = authCallback;
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationError(int i, CharSequence charSequence) {
        ((bridge.FingerprintCallbackBridge) this.a).client.callback.onError(i, charSequence);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationFailed() {
        ((bridge.FingerprintCallbackBridge) this.a).client.callback.onFailed();
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationHelp(int i, CharSequence charSequence) {
        ((bridge.FingerprintCallbackBridge) this.a).client.callback.onHelp(charSequence);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // Only the first non-null of cipher, signature and mac is wrapped, in that order; no
        // crypto object, or one holding none of them, leaves wrapped null.
        FingerprintManager.CryptoObject cryptoObject = authenticationResult.getCryptoObject();
        prompt.AuthPrompt.Crypto crypto = null;
        y_2.b_2 wrapped;
        if (cryptoObject != null) {
            if (cryptoObject.getCipher() != null) {
                wrapped = new y_2.b_2(cryptoObject.getCipher());
            } else if (cryptoObject.getSignature() != null) {
                wrapped = new y_2.b_2(cryptoObject.getSignature());
            } else if (cryptoObject.getMac() != null) {
                wrapped = new y_2.b_2(cryptoObject.getMac());
            } else {
                wrapped = null;
            }
        } else {
            wrapped = null;
        }
        bridge.FingerprintCallbackBridge callbackBridge = (bridge.FingerprintCallbackBridge) this.a;
        callbackBridge.getClass();
        // Unwraps in the same cipher, signature, mac order, so crypto stays null when nothing was
        // wrapped.
        if (wrapped != null) {
            Cipher cipher = wrapped.b;
            if (cipher != null) {
                crypto = new prompt.AuthPrompt.Crypto(cipher);
            } else {
                Signature signature = wrapped.a;
                if (signature != null) {
                    crypto = new prompt.AuthPrompt.Crypto(signature);
                } else {
                    Mac mac = wrapped.c;
                    if (mac != null) {
                        crypto = new prompt.AuthPrompt.Crypto(mac);
                    }
                }
            }
        }
        // The result carries crypto, which may be null, along with 2 as its second argument.
        prompt.AuthPrompt.Result result = new prompt.AuthPrompt.Result(crypto, 2);
        callbackBridge.client.callback.onSucceeded(result);
    }
}
