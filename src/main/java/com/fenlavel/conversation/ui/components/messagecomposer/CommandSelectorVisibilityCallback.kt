/*
 * Passes each visibility change of the command selector to the holder as the menu's open state.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

internal class CommandSelectorVisibilityCallback(private val holder: MessageComposerStateHolder) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        holder.setCommandSelectionMenuOpen(isVisible)
    }
}
