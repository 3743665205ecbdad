/*
 * Binds one Uri to a callback, so that calling it with no arguments passes that stored uri to
 * onUriSelected.
 */
package com.fenlavel.chat.booper.settings

import android.net.Uri

class UriClickAction(
    @JvmField val onUriSelected: (Uri) -> Unit,
    @JvmField val uri: Uri,
) : () -> Unit {

    override fun invoke() {
        onUriSelected(uri)
    }
}
