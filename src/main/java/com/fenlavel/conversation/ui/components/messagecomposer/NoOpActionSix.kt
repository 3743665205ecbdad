/*
 * Invoking this object does nothing; it just returns Unit.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

object NoOpActionSix : () -> Unit {
    override fun invoke() = Unit
}
