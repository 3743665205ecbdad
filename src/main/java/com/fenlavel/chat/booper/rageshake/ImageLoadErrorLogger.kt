/*
 * Builds an action that, when run, passes the failed load's throwable and a message naming the uri
 * to a_2.a.e.
 */
package com.fenlavel.chat.booper.rageshake

import android.net.Uri
import coil3.compose.AsyncImagePainter
import qs.a_2

class ImageLoadErrorLogger(
    val error: AsyncImagePainter.State.Error,
    val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        a_2.a.e(
            error.result.throwable,
            "Failed to load $uri"
        )
    }
}
