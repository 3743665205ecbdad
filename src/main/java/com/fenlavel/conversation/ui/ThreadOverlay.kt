package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.chats.ChatMetaInfo
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import com.fenlavel.conversation.ui.components.message.ConversationMessageList
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.ui.WindowClass
import kotlinx.coroutines.CoroutineScope

/**
 * The thread the composer replies in, over the blurred conversation (below the top bar): the
 * thread's root and its replies, taken from the conversation's loaded items, in a message list
 * with the thread's room permissions. Opening a thread from it, links, mentions and reactions act
 * as in the main list; messages highlighted in it are the screen's highlighted event.
 */
@Composable
fun ThreadOverlay(
    threadMode: MessageComposerState.ReplyableState,
    coroutineScope: CoroutineScope,
    composerStateHolder: MessageComposerStateHolder,
    threadItemsStateHolder: ConversationItemsStateHolder,
    threadScrollRequest: State<Any?>,
    effectiveRoomState: State<ChatPermissions>,
    highlightedEventId: MutableState<Any?>,
    model: ConversationViewModel,
    sharedViewModel: SharedViewModel,
    roomId: String,
    onNavigate: (Any) -> Unit,
    requestComposerFocus: () -> Unit,
    chatInfo: ChatMetaInfo,
    threadRoomStates: Map<String, ChatPermissions>,
    roomState: ChatPermissions,
    composerModeState: State<MessageComposerState>,
    unreadCount: Int,
    isPreview: Boolean,
    messageActions: MessageActions,
    timeFormatter: TimeFormatter,
    conversationItemsState: ConversationItemsState,
    toggleReaction: (String, String, Boolean) -> Unit,
    getUploadProgressStateHolder: (String) -> Any?,
    onOpenLink: (String) -> Unit,
    onOpenUserProfile: (String) -> Unit,
    onForward: (Any) -> Unit,
    onOpenRoom: (String) -> Unit,
    onMentionClick: (String, String?) -> Unit,
    onOpenThread: (String) -> Unit,
    onOpenMedia: (String) -> Unit,
    hapticFeedback: HapticFeedback,
    onOpenProfile: (String, Boolean) -> Unit,
    windowClass: WindowClass,
    sendWorkState: Any?,
    listPadding: PaddingValues,
    topBarInsets: WindowInsets,
    contextMenuTarget: ConversationEvents?,
    fullscreenMessages: List<MessageEntity>?,
    isAttachmentPreviewOpen: Boolean,
) {
    val threadId = threadMode.threadId
    val threadState = remember(conversationItemsState, threadId) {
        val items = (conversationItemsState as? ConversationItemsState.Loaded)?.items.orEmpty().filter { item ->
            item is ConversationItem.MessageItem && (item.message.threadId == threadId || item.message.originalId == threadId)
        }
        ConversationItemsState.Loaded(items, null, items.size, items.size.toLong())
    }
    ConversationMessageList(
        model,
        sharedViewModel,
        threadMode.roomId,
        threadId,
        onNavigate,
        threadItemsStateHolder,
        requestComposerFocus,
        chatInfo,
        effectiveRoomState.value,
        { targetRoomId: String -> threadRoomStates[targetRoomId] ?: roomState },
        unreadCount,
        isPreview,
        messageActions,
        timeFormatter,
        threadState,
        toggleReaction,
        getUploadProgressStateHolder,
        onOpenLink,
        onOpenUserProfile,
        { lightbox: LightboxMessage -> highlightedEventId.value = lightbox },
        { },
        onForward,
        onOpenRoom,
        onMentionClick,
        onOpenThread,
        onOpenMedia,
        { },
        { },
        onOpenProfile,
        windowClass,
        contextMenuTarget == null,
        highlightedEventId.value == null,
        { eventId: String? -> highlightedEventId.value = eventId },
        { },
        { },
        sendWorkState,
        contextMenuTarget as? MessageContextMenuData,
        listPadding,
        Modifier.fillMaxSize().windowInsetsPadding(topBarInsets),
        { },
        { },
    )
}
