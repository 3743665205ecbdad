/*
 * Click callback that closes the reaction list by setting the shared flag to false.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState

internal class ContextMenuCloseReactionList(
    private val reactionListOpened: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        reactionListOpened.value = false
    }
}
