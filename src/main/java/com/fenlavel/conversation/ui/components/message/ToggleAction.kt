/*
 * Reports the opposite of the captured expanded flag to onToggle and does nothing when onToggle is
 * null.
 */
package com.fenlavel.conversation.ui.components.message

internal class ToggleAction(
    private val onToggle: ((Boolean) -> Unit)?,
    private val expanded: Boolean,
) : () -> Unit {
    override fun invoke() { onToggle?.invoke(!expanded) }
}
