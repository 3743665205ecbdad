/*
 * A callback that does nothing when invoked and returns Unit.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

object NoOpActionFive : () -> Unit {
    override fun invoke(): Unit = Unit
}
