/*
 * An empty action: invoking it has no effect and returns Unit.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

object NoOpActionOne : () -> Unit {
    override fun invoke() = Unit
}
