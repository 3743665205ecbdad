/*
 * Action with no arguments that does nothing when invoked.
 */
package com.fenlavel.conversation.ui.components.message

internal object PreviewNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
