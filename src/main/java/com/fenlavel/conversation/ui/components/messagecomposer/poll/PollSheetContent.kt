/*
 * Builds the poll sheet's lazy list: a header item, one keyed row per draft option, then a
 * trailing item. The class is the LazyListScope function that fills the list, and each call reads
 * the draft it was constructed with. Each item's content is wrapped in a tracked composable lambda
 * under a fixed key. Because the header takes position 0, option rows sit one position later,
 * which is why drag positions are shifted by one when options move.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.p_2
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.text.TextStyle
import com.fenlavel.chat.booper.glance.GlanceContentFunction3
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.ListItemAtIndex
import sh.calvin.reorderable.n_2

// Poll list content: a header item, one row per option, then a trailing item
@OptIn(ComposeCompilerApi::class)
class PollSheetContent(
    val draft: ConversationViewModel.PollDraft,
    val focusRequester: p_2,
    val textStyle: TextStyle,
    val conversationViewModel: ConversationViewModel,
    val reorderableState: n_2,
    val haptics: HapticFeedback
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The header gets the focus requester and text style along with the draft and view model.
        lazyListScope.item(
            content = composableLambdaInstance(
                1890600423, true, PollHeaderItem(draft, focusRequester, textStyle, conversationViewModel)
            ) as @Composable LazyItemScope.() -> Unit
        )
        val options = draft.options
        // Rows are keyed through PollOptionKey, which maps a row to its option id, so a row keeps
        // its identity while options are reordered. Each row also receives the reorderable state
        // and haptics it needs for dragging.
        lazyListScope.items(
            options.size,
            PollOptionIndexKey(PollOptionKey, options),
            ListItemAtIndex(options, 1),
            composableLambdaInstance(
                2039820996,
                true,
                PollOptionItem(options, reorderableState, draft, focusRequester, textStyle, conversationViewModel, haptics)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
        // The trailing item sits at position options.size + 1, and move treats a drop there as the
        // end of the list.
        lazyListScope.item(
            content = composableLambdaInstance(
                -1135358434, true, GlanceContentFunction3(conversationViewModel, 1, draft)
            ) as @Composable LazyItemScope.() -> Unit
        )
    }
}
