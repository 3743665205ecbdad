/*
 * Builds an HEVC codec string from profile space, tier flag, profile, compatibility flags, level
 * and constraint flags.
 */
package app.media.util;

import java.util.Locale;

public final class HevcCodecUtil {
    public static final byte[] startCode = {0, 0, 0, 1};
    public static final String[] PROFILE_SPACE_PREFIXES = {"", "A", "B", "C"};

    public static String buildHevcCodecString(int profileSpace, boolean profileCompatibilityFlagSet, int profileIdc, int profileCompatibilityFlags, int[] progressiveSourceConstraintsFlags, int levelIdc) {
        int sdkInt = DeviceInfo.SDK_INT;
        // profileSpace must be 0 to 3 to index the prefixes. For example, space 1, flag false,
        // profile 1, compatibility 6 and level 93 give "hvc1.A1.6.L93".
        StringBuilder builder = new StringBuilder(String.format(Locale.US, "hvc1.%s%d.%X.%c%d", PROFILE_SPACE_PREFIXES[profileSpace], Integer.valueOf(profileIdc), Integer.valueOf(profileCompatibilityFlags), Character.valueOf(profileCompatibilityFlagSet ? 'H' : 'L'), Integer.valueOf(levelIdc)));
        // Trailing zero constraint bytes are omitted.
        int length = progressiveSourceConstraintsFlags.length;
        while (length > 0 && progressiveSourceConstraintsFlags[length - 1] == 0) {
            length--;
        }
        // Each kept constraint value adds a dot and two uppercase hex digits, so {176, 0, 0} adds
        // ".B0".
        for (int i = 0; i < length; i++) {
            builder.append(String.format(".%02X", Integer.valueOf(progressiveSourceConstraintsFlags[i])));
        }
        return builder.toString();
    }
}
