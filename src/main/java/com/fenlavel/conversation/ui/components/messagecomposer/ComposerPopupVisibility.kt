/*
 * Three composer popup states: GONE, COMMAND_SELECTOR or ACCOUNT_SWITCHER.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

enum class ComposerPopupVisibility {
    GONE,
    COMMAND_SELECTOR,
    ACCOUNT_SWITCHER,
}
