/*
 * Wraps the platform fingerprint service for a stored context: b() returns the FingerprintManager
 * only when the device reports the fingerprint feature, and a() starts authentication through it.
 * b_2 holds one of a Signature, Cipher or Mac, set by whichever constructor is used, with the
 * other two null. a() turns that holder into a platform CryptoObject, bridges the compat
 * cancellation signal to a platform one and routes results through x_2.
 */
package androidx.biometric.internal;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

@Deprecated
public final class y_2 {
    public final Context a;

    public interface a_2 {
    }

    public static final class b_2 {
        public final Signature a;
        public final Cipher b;
        public final Mac c;

        public b_2(Signature signature) {
            this.a = signature;
            this.b = null;
            this.c = null;
        }

        public b_2(Cipher cipher) {
            this.b = cipher;
            this.a = null;
            this.c = null;
        }

        public b_2(Mac mac) {
            this.c = mac;
            this.b = null;
            this.a = null;
        }
    }

    public y_2(Context context) {
        this.a = context;
    }

    /**
     * Returns null when the feature is absent, so callers must allow for a null manager.
     */
    public static FingerprintManager b(Context context) {
        if (context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
            return context.getSystemService(FingerprintManager.class);
        }
        return null;
    }

    @Deprecated
    public final void a(b_2 crypto, androidx.core.os.c_2 signalCompat, a_2 authCallback) {
        FingerprintManager.CryptoObject cryptoObject = null;
        CancellationSignal cancellationSignal;
        // Creates the platform signal lazily under the compat object's lock so concurrent callers
        // share one, and cancels it right away when flag a is already set.
        if (signalCompat != null) {
            synchronized (signalCompat) {
                if (signalCompat.b == null) {
                    CancellationSignal createdSignal = signalCompat.b = new CancellationSignal();
                    if (signalCompat.a) {
                        createdSignal.cancel();
                    }
                }
                cancellationSignal = signalCompat.b;
            }
        } else {
            cancellationSignal = null;
        }
        FingerprintManager fingerprintManager = b(this.a);
        // Without a fingerprint manager the call returns quietly and authCallback is never
        // invoked.
        if (fingerprintManager != null) {
            if (crypto != null) {
                Mac mac = crypto.c;
                Signature signature = crypto.a;
                Cipher cipher = crypto.b;
                // Cipher is preferred over signature, then mac; a null holder authenticates
                // without a crypto object.
                if (cipher != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                } else if (signature != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(signature);
                } else if (mac != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(mac);
                }
            }
            // Passes 0 as flags and a null handler, with x_2 translating the platform callbacks
            // for authCallback.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new x_2(authCallback), null);
        }
    }
}
