/*
 * Adapts a Compose UriHandler into a (String) -> Unit that opens the given URI.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.platform.UriHandler

private class DefaultMatrixBodyUriOpener(
    private val opener: UriHandler,
) : (String) -> Unit {
    override fun invoke(uri: String) {
        opener.openUri(uri)
    }
}
