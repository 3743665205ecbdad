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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
internal fun AnimatedVisibilityScope.JumpToRecentContent(
    scope: CoroutineScope,
    forwardPaginationState: PaginationState,
    lazyListState: LazyListState,
    conversationItemsStateHolder: ConversationItemsStateHolder,
    pendingScrollToBottom: MutableState<Boolean>,
    unreadMessages: Int,
) {
    Box {
        Box(
            modifier = Modifier
                .shadow(elevation = 6.dp, shape = CircleShape, clip = false)
                .background(MaterialTheme.colorScheme.surface, CircleShape)
                .clip(CircleShape)
                .clickable(
                    onClick = {
                        scope.launch {
                            Timber.tag("ConversationScroll")
                            Timber.v("User clicked scroll-to-bottom button")
                            if (forwardPaginationState == PaginationState.End) {
                                // Animate only when the bottom is close; otherwise jump directly.
                                if (lazyListState.firstVisibleItemIndex < 10) {
                                    lazyListState.animateScrollToItem(0)
                                } else {
                                    lazyListState.scrollToItem(0)
                                }
                            } else {
                                pendingScrollToBottom.value = true
                                conversationItemsStateHolder.jumpToBottom()
                            }
                        }
                    },
                )
                .padding(8.dp),
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                tint = MaterialTheme.colorScheme.onSurface,
                contentDescription = "Jump to recent messages",
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(2.dp, 2.dp)
                .sizeIn(minWidth = 16.dp, minHeight = 16.dp)
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp)),
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 2.dp),
                text = "$unreadMessages",
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
