/*
 * Renders the back-pagination indicator as lazy list item content. It skips the work when the
 * composer allows it, and it brackets the render with trace events while tracing is active.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState

// Lazy list item content that shows the back-pagination indicator.
internal class PaginationItemContent(
    private val backPaginationValue: PaginationState,
    private val longPaginationStateChange: Boolean,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when masking changed with 0x11 leaves exactly 16 and the composer is
        // skipping. For example, changed 0x10 gives 16 and may skip, while 0x11 gives 17 and
        // always renders.
        if ((changed and 0x11) == 16 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -567519716,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.message.LegacyConversationList.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LegacyConversationList.kt:659)",
                )
            }
            // Passes the state and flag given at construction, with false as the third argument.
            PaginationIndicator(
                backPaginationValue,
                longPaginationStateChange,
                false,
                composer,
                384,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
