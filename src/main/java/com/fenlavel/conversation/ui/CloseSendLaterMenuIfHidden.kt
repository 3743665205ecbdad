/*
 * Removes the send-later context menu once hiding was requested and its visibility transition has
 * settled on hidden.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import logging.Logger2

@Suppress("FunctionName")
internal fun `-closeSendLaterMenuIfHidden`(
    visibleState: MutableTransitionState<Boolean>,
    shouldHide: MutableState<Boolean>,
    contextMenu: MutableState<ConversationEvents?>,
) {
    if (shouldHide.value && !visibleState.currentState) {
        Logger2.info("Send later context menu closed")
        // Clearing only after the transition reaches false lets the exit animation finish before
        // the menu state is dropped.
        contextMenu.value = null
    }
}
