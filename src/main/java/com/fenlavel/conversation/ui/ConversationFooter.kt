package com.fenlavel.conversation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.view.InboxComposerContent
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination

/**
 * Stands where the composer goes when the room takes no messages: why (read-only, upgraded to a
 * new room, sending unavailable; the inbox composer's wording), with [onAction] behind the row
 * when there is something to do (e.g. reconnect). An upgraded room's footer opens its replacement
 * chat, whose preload data is handed on so it opens without a spinner.
 */
@Composable
fun ConversationFooter(
    windowInsets: WindowInsets,
    state: RoomAvailability,
    onAction: (() -> Unit)?,
    sharedViewModel: SharedViewModel,
    onNavigate: (Any) -> Unit,
) {
    val openReplacement = if (state is RoomAvailability.Replaced) {
        Modifier.clickable {
            sharedViewModel.setChatPreloadMeta(state.replacementChatPreloadMeta)
            onNavigate(ConversationDestination(state.replacementChatId))
        }
    } else {
        Modifier
    }
    Box(
        Modifier.fillMaxWidth().windowInsetsPadding(windowInsets).then(openReplacement).heightIn(min = 56.dp).padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        InboxComposerContent(onAction, 1).invoke(null, state)
    }
}
