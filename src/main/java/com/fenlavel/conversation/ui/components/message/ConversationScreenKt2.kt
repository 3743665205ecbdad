/*
 * Wraps conversation content so a horizontal row of recent chats can be revealed from the bottom
 * by scrolling. ConversationCatchUpWrapper decides once whether the feature is on. If it is,
 * ScrollSnapConnection feeds nested scroll deltas into a shared float state, and the animated
 * value of that state shifts the content up while CatchUpConversationList slides in from below by
 * the same amount.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.datastore.collectAsValue
import com.fenlavel.datastore.prefs.AppPrefs
import org.koin.compose.koinInject

/**
 * Lazy row of the chats that the view model provides for [chatId].
 */
@Composable
fun CatchUpConversationList(
    model: SharedViewModel,
    chatId: String,
    navigate: (String) -> Unit,
    modifier: Modifier,
) {
    val viewModel = koinInject<ConversationViewModel>()
    // Starts as an empty list until the flow emits, so the row first composes with no items.
    val messages by viewModel.recentChats(currentChatId = chatId).collectAsState(initial = emptyList())
    val isStealthMode = AppPrefs.stealthMode.collectAsValue()
    val roomCache = koinInject<RoomCache>()

    LazyRow(modifier = modifier.fillMaxWidth()) {
        messageRows(
            items = messages,
            roomCache = roomCache,
            isEnabled = isStealthMode,
            sharedViewModel = model,
            onItemClick = navigate,
        )
    }
}

@Composable
fun ConversationCatchUpWrapper(
    model: SharedViewModel,
    chatId: String,
    catchUpMessage: String?,
    navigate: (String) -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // A non-null catch-up message forces the feature off without reading the preference.
    val catchupEnabled = if (catchUpMessage == null) {
        AppPrefs.conversationPickUp.collectAsValue()
    } else {
        false
    }
    // Taken once at first composition; later changes do not switch the layout.
    val shouldShowCatchUp = remember { catchupEnabled }

    // When the live value drifts from the remembered one, onCatchUpStateChanged runs once; the
    // Unit key stops it relaunching on later recompositions while this branch stays composed.
    if (shouldShowCatchUp != catchupEnabled) {
        LaunchedEffect(Unit) {
            onCatchUpStateChanged(catchUpMessage, shouldShowCatchUp, catchupEnabled)
        }
    }

    if (!shouldShowCatchUp) {
        Box(modifier = modifier) {
            content()
        }
    } else {
        val localDensity = LocalDensity.current
        // The full reveal distance is 92 dp in pixels, for example 184 px at density 2.
        val pixelHeight = with(localDensity) { 92.dp.toPx() }
        val totalHeightOffset = remember { mutableFloatStateOf(0f) }
        val catchUpHeight by animateFloatAsState(
            targetValue = totalHeightOffset.floatValue,
            label = "animatedBottomBarReveal",
        )
        // This is remembered without keys, so the connection keeps the first pixelHeight even if
        // density changes later.
        val connection = remember { ScrollSnapConnection(totalHeightOffset, pixelHeight) }
        Box(
            modifier = gj.b_2.h(modifier.nestedScroll(connection)),
        ) {
            Box(
                modifier = Modifier.offset(y = -with(localDensity) { catchUpHeight.toDp() }),
            ) {
                content()
            }
            // The list is offset down by pixelHeight minus the animated value. With 184 px and a
            // value of 0 it sits 184 px below the bottom; at 184 it rests at the bottom while the
            // content above has moved up 92 dp.
            CatchUpConversationList(
                model = model,
                chatId = chatId,
                navigate = navigate,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = with(localDensity) { (pixelHeight - catchUpHeight).toDp() }),
            )
        }
    }
}
