package app.media.util;

import android.os.Build;

/** The device's Android API level, read once. */
public final class DeviceInfo {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
