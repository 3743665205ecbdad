/*
 * Picks one flag value at class load: 33554432 on SDK 31 and later, otherwise 0.
 */
package app.util2;

import android.os.Build;

public final class PendingIntentFlags {

    public static final int MUTABLE_FLAG;

    static {
        MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
