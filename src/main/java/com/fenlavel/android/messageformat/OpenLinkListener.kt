/*
 * Link click handler that opens its stored URI through the owner, unless owner.consumeClick,
 * called with no item index, returns true.
 */
package com.fenlavel.android.messageformat

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class OpenLinkListener(
    val owner: BridgeLookup,
    val itemState: MatrixBodyFormatter.FormatContext,
    val uri: String,
) : LinkInteractionListener {
    override fun onClick(it: LinkAnnotation) {
        if (owner.consumeClick(itemState, null)) {
            return
        }
        return owner.openUri(uri)
    }
}
