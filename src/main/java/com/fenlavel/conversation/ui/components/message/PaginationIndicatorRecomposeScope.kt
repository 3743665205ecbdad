/*
 * Re-runs PaginationIndicator with the arguments captured at construction, forcing bit 0x1 on in
 * the change flags before passing them through ChangedFlags.update.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composer
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import recomposehelpers.ChangedFlags

internal class PaginationIndicatorRecomposeScope(
    private val state: PaginationState,
    private val longPaginationStateChange: Boolean,
    private val forward: Boolean,
    private val changed: Int
) :
    (Composer, Int) -> Unit {
    /**
     * The incoming i is ignored; for example, changed = 6 becomes 7 and changed = 0 becomes 1
     * before the update.
     */
    override fun invoke(composer: Composer, i: Int) {
        PaginationIndicator(
            state, longPaginationStateChange, forward, composer, ChangedFlags.update(
                changed or 1
            )
        )
    }
}
