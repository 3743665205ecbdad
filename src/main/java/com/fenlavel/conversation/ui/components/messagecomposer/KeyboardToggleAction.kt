/*
 * Wraps a keyboard click callback as a plain function value and forwards each call unchanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

internal class KeyboardToggleAction(private val onClickKeyboard: () -> Unit) :
    () -> Unit {
    override fun invoke() = onClickKeyboard()
}
