package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import icons.JumpToRecentIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shapes.clipShape

@Composable
fun AnimatedVisibilityScope.JumpToRecentButton(
    scope: CoroutineScope,
    atBottom: Boolean,
    stateHolder: ConversationItemsStateHolder,
    unreadIndex: Int?,
    listState: LazyListState,
    targetIndex: Int,
    unreadCount: Int,
) {
    // Counts from 1000 up are capped: 999 shows "999", 1000 shows "999+".
    val text = if (unreadCount >= 1000) "999+" else unreadCount.toString()
    Box {
        // The shadow comes before the clip so it is drawn outside the clipped circle.
        Box(
            modifier = Modifier
                .shadow(6.dp, CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerLowest, CircleShape)
                .clipShape(CircleShape)
                .clickable {
                    // scrollToItem suspends, so the work runs in the given scope rather than in
                    // the click handler.
                    scope.launch {
                        if (!atBottom) {
                            stateHolder.jumpToLatest()
                        }
                        // The unread position wins over targetIndex when one is known.
                        listState.scrollToItem(unreadIndex ?: targetIndex)
                    }
                }
                .padding(8.dp)
        ) {
            Icon(
                JumpToRecentIcon,
                "Jump to recent messages",
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // Unread count badge on the bottom end corner of the button
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(2.dp, 2.dp)
                .sizeIn(minWidth = 16.dp, minHeight = 16.dp)
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp))
        ) {
            // The badge is drawn for every count, including 0.
            Text(
                text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 2.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
