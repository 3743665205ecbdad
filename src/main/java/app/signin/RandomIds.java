package app.signin;

import android.util.Base64;

import java.security.SecureRandom;

public final class RandomIds {
    public static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Sixteen bytes from the shared SecureRandom, encoded with flags 11 (URL_SAFE, NO_WRAP,
     * NO_PADDING), give a 22-character token.
     */
    public static String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        String encoded = Base64.encodeToString(bytes, 11);
        return encoded;
    }
}
