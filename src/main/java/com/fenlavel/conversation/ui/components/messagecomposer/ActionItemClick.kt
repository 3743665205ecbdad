package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.ConversationAction

/** Click handler that passes [item] to [onClick], if there is one. */
class ActionItemClick(
    private val item: ConversationAction.Item?,
    private val onClick: (ConversationAction.Item) -> Unit,
) : () -> Unit {
    /**
     * A null item makes the click a no-op, so this can be passed even when there is nothing to act
     * on.
     */
    override fun invoke() {
        if (item != null) {
            onClick(item)
        }
    }
}
