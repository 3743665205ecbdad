/*
 * Models a menu entry as either a checkable toggle or a plain action, each carrying a label and a
 * click callback.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

sealed interface MenuItem2 {
    data class Toggle(
        val label: String,
        val checked: Boolean,
        val onClick: () -> Unit,
    ) : MenuItem2

    data class Action(
        val label: String,
        val onClick: () -> Unit,
    ) : MenuItem2
}
