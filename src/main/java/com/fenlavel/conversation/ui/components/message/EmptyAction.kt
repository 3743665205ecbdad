package com.fenlavel.conversation.ui.components.message

// An action that does nothing.
object EmptyAction : () -> Unit {
    /**
     * A shared no-op callback for places that need a non-null action.
     */
    override fun invoke() {
    }
}
