/*
 * Uses the current item's thread info first, and only forces the next item's lazy value when the
 * current one is null.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadInfo

private class NextThreadInfoForHeader(
    private val currentThreadInfo: Lazy<ThreadInfo?>,
    private val nextThreadInfo: Lazy<ThreadInfo?>
) : Function0<ThreadInfo?> {
    override fun invoke(): ThreadInfo? {
        return currentThreadInfo.value ?: nextThreadInfo.value
    }
}
