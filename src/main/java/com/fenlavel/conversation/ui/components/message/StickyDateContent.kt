/*
 * Draws the sticky date header through ConversationStickyDate with the formatted text, an empty
 * MessageGroup and opaque mode. When allowJumpToDate is set, the header becomes clickable, and a
 * click runs JumpToTopmostDate, which fills the shared jump-to-date menu state from the visible
 * items. The other constructor values are only passed through to that callback.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem

internal class StickyDateContent(
    private val allowJumpToDate: Boolean,
    private val lazyListState: LazyListState,
    private val peek: (Int) -> ConversationItem?,
    private val bottomMessageInMemory: Boolean,
    private val jumpToDateMenu: MutableState<JumpToDateMenu?>,
) {
    @Composable
    operator fun invoke(formatted: String) {
        ConversationStickyDate(
            date = formatted,
            null,
            messageGroup = MessageGroup(null, "", null),
            modifier = (if (allowJumpToDate) {
                // The minimum interactive size is applied before clickable, so the click area
                // covers the enlarged bounds. A new JumpToTopmostDate is built on each
                // recomposition.
                Modifier.minimumInteractiveComponentSize().clickable(
                    onClick = JumpToTopmostDate(
                        lazyListState,
                        peek,
                        bottomMessageInMemory,
                        jumpToDateMenu
                    ),
                )
            } else {
                // With jumping disabled, the header gets a bare Modifier and no click handler.
                Modifier
            }),
            opaqueMode = true
        )
    }
}
