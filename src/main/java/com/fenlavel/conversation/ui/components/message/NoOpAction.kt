/*
 * A shared function object that does nothing when called.
 */
package com.fenlavel.conversation.ui.components.message

object NoOpAction : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
