/*
 * Sends suppressed-exception handling to Throwable's own addSuppressed and suppressed array. Only
 * when the reflected SDK level is known and below 19 do the PlatformSupport base versions run; an
 * unknown level uses the Throwable methods.
 */
package app.util.suppression

import com.google.android.gms.internal.mlkit_vision_label.db_2
import platform.PlatformSupport

open class SuppressedExceptionStrategy : PlatformSupport() {

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt < 19) {
            return super.addSuppressed(cause, exception)
        }
        cause.addSuppressed(exception)
    }

    final override fun getSuppressed(exception: Throwable): List<Throwable> {
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt < 19) {
            return super.getSuppressed(exception)
        }
        return db_2.d(exception.suppressed)
    }

    /** SDK level read reflectively from `Build.VERSION`; null when unavailable or not positive. */
    object SdkVersion {
        /**
         * Read once, when SdkVersion is first used. A reflection failure, a non-Int value, or zero
         * or a negative number all give null.
         */
        @JvmField
        val sdkInt: Int? = (try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT")[null]
        } catch (_: Throwable) {
            null
        } as? Int)?.takeIf { it > 0 }
    }
}
