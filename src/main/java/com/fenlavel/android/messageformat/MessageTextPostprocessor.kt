package com.fenlavel.android.messageformat

import androidx.compose.ui.text.TextLinkStyles

/**
 * The formatter message views style their bodies with: links drawn with [linkStyles] and opened
 * through [uriOpener] (the Compose UriHandler's openUri in a view); subclasses style mentions
 * and links of their own kinds and may take clicks for themselves.
 */
open class MessageTextPostprocessor(
    override val linkStyles: TextLinkStyles?,
    private val uriOpener: (String) -> Unit,
) : MatrixBodyFormatter() {
    override fun openUri(uri: String) = uriOpener(uri)
}
