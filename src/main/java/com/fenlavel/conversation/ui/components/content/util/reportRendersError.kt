/*
 * Forwards the rendersError flag unchanged to the supplied callback.
 */
package com.fenlavel.conversation.ui.components.content.util

internal fun reportRendersError(
    onRendersError: (Boolean) -> Unit,
    rendersError: Boolean,
) {
    onRendersError(rendersError)
}
