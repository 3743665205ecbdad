package com.fenlavel.inbox4.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.foundation.text.contextmenu.internal.j0_2
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.listitems.InboxItemDivider
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import items.ItemConfig
import app.inbox.InboxPreview
import app.inbox.TypingUsers

/**
 * One inbox list entry: the swipeable item with a divider below it. The index and count only
 * decide whether that divider is drawn.
 */
@Suppress("FunctionName")
@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContentLambda(
    index: Int,
    count: Int,
    previewItem: InboxPreview,
    expandedState: MutableState,
    menuState: SwipeToDismissBoxState,
    isSelected: Boolean,
    isEnabled: Boolean,
    settings: InboxUISettings,
    imageState: State<*>,
    visibleState: MutableState,
    offsetX: Float,
    date: CurrentDayOfYear,
    timezone: Timezone?,
    imageStateHolder: (String) -> InboxImageStateHolder,
    dateFormatter: (Long) -> String,
    layoutParams: z0_2,
    itemConfig: ItemConfig,
    contextMenuState: j0_2,
    typingUsers: TypingUsers?,
    scrollState: MutableState,
) {
    // The item and its divider share one Column, so they appear and disappear together.
    Column {
        e1_2.a(0f) {
            // Every argument is passed straight through unchanged.
            SwipeableInboxItemLambda(
                previewItem,
                expandedState,
                menuState,
                isSelected,
                isEnabled,
                settings,
                imageState,
                visibleState,
                offsetX,
                date,
                timezone,
                imageStateHolder,
                dateFormatter,
                layoutParams,
                itemConfig,
                contextMenuState,
                typingUsers,
                scrollState,
            )
        }

        // No divider after the last item
        if (index < count - 1) {
            // With a count of 5, indices 0 to 3 get a divider and index 4 does not. A count of 0
            // or 1 never draws one.
            InboxItemDivider(null)
        }
    }
}
