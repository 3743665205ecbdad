/*
 * String callback that ignores its argument and does nothing.
 */
package com.fenlavel.conversation.ui.components.message

internal object PreviewStringCallbackA : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
