/*
 * Adapts a plain callback to Compose's link listener, invoking it on every click and ignoring
 * which annotation fired.
 */
package app.notice

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class ExpiryLinkClickHandler(
    private val onClick: () -> Unit,
) : LinkInteractionListener {
    override fun onClick(annotation: LinkAnnotation) {
        onClick.invoke()
    }
}
