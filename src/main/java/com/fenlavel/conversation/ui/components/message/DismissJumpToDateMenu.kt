/*
 * Clears the shared jump-to-date menu state to null, as a callback object.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState

internal class DismissJumpToDateMenu(
    private val jumpToDateMenu: MutableState<JumpToDateMenu?>
) : () -> Unit {
    override fun invoke() {
        jumpToDateMenu.value = null
    }
}
