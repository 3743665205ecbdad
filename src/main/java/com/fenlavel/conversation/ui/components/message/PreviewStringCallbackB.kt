/*
 * String callback that discards whatever string it receives.
 */
package com.fenlavel.conversation.ui.components.message

internal object PreviewStringCallbackB : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
