package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder

class CancelEditingAction(private val holder: MessageComposerStateHolder) : () -> Unit {
    /**
     * Cancelling an edit goes through clearMode; there is no separate cancel step.
     */
    override fun invoke() = holder.clearMode()
}
