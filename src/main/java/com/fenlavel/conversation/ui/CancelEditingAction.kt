/*
 * Adapts the holder's cancelEditing call into a () -> Unit value that callers can pass around as a
 * plain action.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder

class CancelEditingAction(private val holder: MessageComposerStateHolder) : () -> Unit {
    override fun invoke() = holder.cancelEditing()
}
