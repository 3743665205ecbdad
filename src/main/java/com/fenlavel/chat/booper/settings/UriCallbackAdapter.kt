package com.fenlavel.chat.booper.settings

import android.net.Uri

/**
 * Adapts a two-argument callback to a one-argument Uri callback.
 */
class UriCallbackAdapter(
    private val callback: Function2<Uri, String, Unit>,
) : Function1<Uri, Unit> {
    /**
     * The callback must accept an empty string as its text argument.
     */
    override fun invoke(uri: Uri) {
        // Forwards the Uri with an empty text argument.
        callback.invoke(uri, "")
    }
}
