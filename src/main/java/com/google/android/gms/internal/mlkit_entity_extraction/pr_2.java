package com.google.android.gms.internal.mlkit_entity_extraction;

public final class pr_2 implements u10 {
    public static or_2 c;

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.u10
    public cd_2 zza(Object input) {
        return v10.e((a4_2) input);
    }

    public static synchronized hr_2 b() {
        byte setProperties = (byte) ((byte) 1 | 2);
        if (setProperties == 3) {
            ar_2 options = new ar_2();
            hr_2 result;
            synchronized (pr_2.class) {
                if (c == null) {
                    c = new or_2(4);
                }
                result = (hr_2) c.g(options);
            }
            return result;
        }
        StringBuilder builder = new StringBuilder();
        if ((setProperties & 1) == 0) {
            builder.append(" enableFirelog");
        }
        if ((setProperties & 2) == 0) {
            builder.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
    }

    public static void d(byte b, byte b2, char[] chars, int index) {
        if (b >= -62) {
            if (!e(b2)) {
                chars[index] = (char) (((b & 31) << 6) | (b2 & 63));
                return;
            } else {
                throw new IllegalArgumentException("Invalid UTF-8: Illegal trailing byte in 2 bytes utf");
            }
        }
        throw new IllegalArgumentException("Invalid UTF-8: Illegal leading byte in 2 bytes utf");
    }

    public static void c(byte b, byte b2, byte b3, char[] chars, int index) {
        if (!e(b2)) {
            // Rejects overlong encodings and UTF-16 surrogate code points.
            boolean overlong = b == -32 && b2 < -96;
            boolean surrogate = b == -19 && b2 >= -96;
            if (!overlong && !surrogate && !e(b3)) {
                chars[index] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
                return;
            }
        }
        throw new IllegalArgumentException("Invalid UTF-8");
    }

    public static void a(byte b, byte b2, byte b3, byte b4, char[] chars, int index) {
        if (e(b2) || (((b << 28) + (b2 + 112)) >> 30) != 0 || e(b3) || e(b4)) {
            throw new IllegalArgumentException("Invalid UTF-8");
        }
        int codePoint = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
        chars[index] = (char) ((codePoint >>> 10) + 55232);
        chars[index + 1] = (char) ((codePoint & 1023) + 56320);
    }

    // True when the byte is not a UTF-8 continuation byte.
    public static boolean e(byte b) {
        return b > -65;
    }
}
