/*
 * Detaches the view model's thread items state holder by swapping in null, then clears and logs
 * the old holder only if one was set.
 */
package com.fenlavel.conversation.ui

import qs.Logger2

private class ClearThreadItemsStateHolderAction(
    private val receiver: ConversationViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.itemsStateHolderRef.getAndSet(null)
            ?.apply {
                clear()
                Logger2.tag("PagingConvoThreadState")
                Logger2.log("Cleared thread items state holder for $rootEventId/$threadId")
            }
    }
}
