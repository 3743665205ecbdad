package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

/**
 * An entry of a sticker or emote pack's overflow menu: a plain item that runs its action, or a
 * toggle shown with a checkbox in its current state.
 */
sealed interface PackMenuAction {
    val label: String
    val onClick: () -> Unit

    data class Item(override val onClick: () -> Unit, override val label: String) : PackMenuAction

    data class Toggle(
        override val label: String,
        val checked: Boolean,
        override val onClick: () -> Unit,
    ) : PackMenuAction
}
