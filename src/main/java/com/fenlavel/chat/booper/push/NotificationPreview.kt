/*
 * Pairs an optional preview URI with its MIME type, and toString formats the URI through r_2.w.
 */
package com.fenlavel.chat.booper.push

import android.net.Uri
import com.google.android.gms.internal.mlkit_common.r_2

data class NotificationPreview(val uri: Uri?, val mimeType: String) {
    override fun toString(): String =
        "NotificationPreview(uri='${r_2.w(uri.toString())}', mimeType='$mimeType')"
}
