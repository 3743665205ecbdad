package com.google.android.gms.internal.mlkit_code_scanner

/**
 * The app's bridge id and GIF checks, under the shipped minified names its callers use: a bridge running
 * on this device has a "local-" id, a self-hosted one an "sh-" id.
 */
object ad_2 {
    /** Whether the bridge runs on this device. */
    @JvmStatic fun v(bridgeId: String): Boolean = bridgeId.startsWith("local-")

    /** Whether the bridge is self-hosted. */
    @JvmStatic fun x(bridgeId: String): Boolean = bridgeId.startsWith("sh-")

    /** Whether the media type is a GIF (animated: it plays instead of getting a still thumbnail). */
    @JvmStatic fun t(mimeType: String?): Boolean = mimeType.equals("image/gif", ignoreCase = true)
}
