package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chats.ChatMetaInfo
import app.html.spans.RoomMentionHighlighter
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.attachments.toThumbnailMetadata
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.ConversationEvents
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.MessageContextMenuData
import com.fenlavel.conversation.ui.components.content.FileContent
import com.fenlavel.conversation.ui.components.content.LocationMessageContent
import com.fenlavel.conversation.ui.components.content.TextContent
import com.fenlavel.conversation.ui.components.content.UrlPreviewContent
import com.fenlavel.conversation.ui.components.content.VoiceContent
import com.fenlavel.conversation.ui.components.content.VoiceTranscriptionContent
import com.fenlavel.conversation.ui.components.content.util.createMessageContent
import com.fenlavel.conversation.ui.components.content.util.ThumbnailContent
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.lightbox.LightboxMessage
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyTargetState
import com.fenlavel.conversation.ui.components.replies.ReplyContent
import com.fenlavel.contacts.ContactState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.createLongClickTarget
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.PollKind
import com.fenlavel.database.persistent.messages.AudioMessageContent
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.ui.WindowClass
import formatting.messageCopyText
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import postprocessors.MentionsPostProcessor

/**
 * The conversation's timeline (or a thread's, with [threadId]): the loaded items newest at the
 * bottom, each message as a bubble (mine at the end) with its sender in group chats, a reply's quote of the message it replies to (its tap scrolls there), its text (with its formatting) and
 * its reactions (a tap toggles mine), a file with its name, size and download state, a voice or audio
 * message with its play button and length (its transcription below), a location with its map and time, a poll with its question and options, a link with its preview; date pills between days. A long press on a message opens its
 * context menu (while no menu is open), a tap on a message expiry change opens the chat's
 * message expiry settings ([onOpenMessageExpirySettings]), a tap on a file opens it, a tap on an image or a video shows it
 * over the conversation ([onOpenLightbox]: the route's lightbox message). The newest message is marked read when
 * it shows; scrolling near the oldest loaded message loads older ones (the holder's onScrollBack), with the
 * pagination indicator above them while older ones may come.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ConversationMessageList(
    model: ConversationViewModel,
    sharedViewModel: SharedViewModel,
    roomId: String,
    threadId: String?,
    onNavigate: (Any) -> Unit,
    conversationItemsStateHolder: ConversationItemsStateHolder,
    requestComposerFocus: () -> Unit,
    chatInfo: ChatMetaInfo,
    roomState: ChatPermissions,
    roomStateForRoom: (String) -> ChatPermissions?,
    unreadCount: Int,
    isPreview: Boolean,
    messageActions: MessageActions,
    timeFormatter: TimeFormatter,
    conversationItemsState: ConversationItemsState,
    toggleReaction: (String, String, Boolean) -> Unit,
    getUploadProgressStateHolder: (String) -> Any?,
    onOpenLink: (String) -> Unit,
    onOpenUserProfile: (String) -> Unit,
    onOpenLightbox: (LightboxMessage) -> Unit,
    onOpenFullscreenMessages: (List<MessageEntity>?) -> Unit,
    onForward: (Any) -> Unit,
    onOpenRoom: (String) -> Unit,
    onMentionClick: (String, String?) -> Unit,
    onOpenThread: (String) -> Unit,
    onOpenMedia: (String) -> Unit,
    onMessageLongClick: (ConversationEvents) -> Unit,
    onAttachmentLongClick: (ConversationEvents) -> Unit,
    onOpenProfile: (String, Boolean) -> Unit,
    windowClass: WindowClass,
    interactionsEnabled: Boolean,
    followNewMessages: Boolean,
    onThreadItemHighlight: (String?) -> Unit,
    onScrollRequest: (Any?) -> Unit,
    setPendingShareTarget: (Boolean) -> Unit,
    sendWorkState: Any?,
    contextMenuTarget: MessageContextMenuData?,
    contentPadding: PaddingValues,
    contentModifier: Modifier,
    onSelectionChanged: (PersistentList<String>) -> Unit,
    onOpenMessageExpirySettings: () -> Unit,
) {
    val loaded = conversationItemsState as? ConversationItemsState.Loaded
    val items = loaded?.items.orEmpty()
    val newest = items.firstNotNullOfOrNull { (it as? ConversationItem.MessageItem)?.message }
    LaunchedEffect(newest?.originalId) {
        if (newest != null && !newest.isSentByMe && !isPreview) model.onMessageRead(newest)
    }
    val myUserId = model.beeperSdk.sessionState.value.userId
    val expandedIds by model.expandedMessageIds.collectAsState()
    val paginationStates by conversationItemsStateHolder.paginationStates.collectAsState()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The first commit's mention styler for the HTML renderer: a mention is a pill (highlighted for a
    // user of the session's homeserver) whose tap opens the chat with that user (onOpenRoom holds the
    // view model's openUser); a room link opens the room's chat, at its message for a message link.
    val context = LocalContext.current
    val openRoom: (String, String?) -> Unit = { room, event ->
        scope.launch(Dispatchers.IO) {
            val chat = model.roomStore.getRoomEntity(room)?.relatedChatId ?: return@launch
            withContext(Dispatchers.Main) { onNavigate(ConversationDestination(chat.toString(), messageId = event)) }
        }
    }
    val mentionsPostProcessor = remember(myUserId) {
        MentionsPostProcessor(context, myUserId.substringAfter(':'), true, onOpenRoom, { openRoom(it, null) }, openRoom)
    }
    val itemsState = rememberUpdatedState(conversationItemsState)
    LaunchedEffect(listState, conversationItemsStateHolder) {
        // Told again whenever the distance from the top of the loaded items changes (the list is
        // reversed: the oldest loaded item has the last index).
        snapshotFlow { listState.layoutInfo.let { it.totalItemsCount - (it.visibleItemsInfo.lastOrNull()?.index ?: 0) } }
            .collect(VisibleItemsCollector(itemsState, listState, conversationItemsStateHolder))
    }
    // New messages keep the list at the bottom while nothing is highlighted.
    LaunchedEffect(newest?.originalId) {
        if (followNewMessages && items.isNotEmpty()) listState.animateScrollToItem(0)
    }
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize().then(contentModifier),
        contentPadding = contentPadding,
        reverseLayout = true,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        items(items) { item ->
            when (item) {
                is ConversationItem.MessageItem -> MessageRow(
                    item,
                    threadId,
                    chatInfo.isGroupChat,
                    contextMenuTarget?.conversationItem?.message?.originalId == item.message.originalId,
                    { target -> if (interactionsEnabled) onMessageLongClick(target) },
                    when (item.message.type) {
                        MessageContentType.MESSAGE_EXPIRY_SETTING -> onOpenMessageExpirySettings
                        // A tap on a file opens its downloaded file in an app that views its type.
                        MessageContentType.FILE -> ({ messageActions.openFile(item.message) })
                        else -> ({})
                    },
                    onOpenLightbox,
                    toggleReaction,
                    { onOpenProfile(item.message.senderContactId, false) },
                    timeFormatter,
                    { answers -> model.votePoll(item.message, answers) },
                    // A tap on a reply's quote scrolls to the message it replies to (the quote takes taps only while that message is on the page).
                    { items.indexOfFirst { (it as? ConversationItem.MessageItem)?.message?.originalId == item.message.inReplyToId }.takeIf { index -> index >= 0 }?.let { index -> scope.launch { listState.animateScrollToItem(index) } } },
                    item.message.originalId in expandedIds,
                    model::setMessageContentExpanded,
                    mentionsPostProcessor,
                    rememberMessageActions(model, item.message),
                    item.message == newest,
                )
                // A day's pill as the first commit's list draws it: its day and time, centred.
                is ConversationItem.DatePill -> ConversationStickyDate(item.formattedDate, item.formattedTime, MessageGroup(null, null, null))
                else -> Unit
            }
        }
        // The first commit's loading item shows above the oldest loaded message while older ones may
        // come: the rooms are asked for them, or the page holds as many as it asked for.
        if (PaginationState.Paginating in paginationStates.values || loaded != null && loaded.fulfilled >= loaded.requested) {
            item { loadingItemLambda(this, currentComposer, 0) }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MessageRow(
    item: ConversationItem.MessageItem,
    threadId: String?,
    showSender: Boolean,
    isMenuTarget: Boolean,
    onLongClick: (ConversationEvents) -> Unit,
    onClick: () -> Unit,
    onOpenLightbox: (LightboxMessage) -> Unit,
    toggleReaction: (String, String, Boolean) -> Unit,
    onSenderClick: () -> Unit,
    timeFormatter: TimeFormatter,
    onVote: (List<String>) -> Unit,
    onQuoteClick: () -> Unit,
    expanded: Boolean,
    setExpanded: (String, Boolean) -> Unit,
    mentionsPostProcessor: MentionsPostProcessor,
    mentionHighlighter: RoomMentionHighlighter?,
    isNewest: Boolean,
) {
    val message = item.message
    val coordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val isMedia = message.type == MessageContentType.IMAGE || message.type == MessageContentType.VIDEO
    // A sticker shows as its image too (the first commit's MessageContentRenderer draws video, image and sticker alike).
    val showsImage = isMedia || message.type == MessageContentType.STICKER
    // A tap on an image or a video shows it in the lightbox, from the bubble's place.
    val openLightbox: () -> Unit = {
        coordinates.value?.let { placed ->
            onOpenLightbox(
                LightboxMessage(
                    BubbleCoordinates(placed, 0), 320.dp, 18.dp, message,
                    MutableStateFlow(item.reactions.orEmpty().toImmutableList()),
                )
            )
        }
    }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalAlignment = if (message.isSentByMe) Alignment.End else Alignment.Start,
    ) {
        if (showSender && !message.isSentByMe) {
            Text(
                message.senderContactId,
                modifier = Modifier.combinedClickable(onClick = onSenderClick),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        val openMenu: () -> Unit = {
            coordinates.value?.let { placed ->
                createLongClickTarget(
                    BubbleCoordinates(placed, 0),
                    320.dp,
                    item,
                    threadId.orEmpty(),
                    false,
                    null,
                    MessageBubbleShapeType.DEFAULT,
                )?.let(onLongClick)
            }
        }
        Surface(
            modifier = Modifier.widthIn(max = 320.dp)
                .onGloballyPositioned { coordinates.value = it }
                .combinedClickable(onClick = if (isMedia) openLightbox else onClick, onLongClick = openMenu),
            shape = RoundedCornerShape(18.dp),
            color = when {
                isMenuTarget -> MaterialTheme.colorScheme.tertiaryContainer
                message.isSentByMe -> MaterialTheme.colorScheme.primaryContainer
                else -> MaterialTheme.colorScheme.surfaceVariant
            },
        ) {
            Column {
                // A reply quotes the message it replies to (its sender and text) above its own content.
                if (message.inReplyToId != null) {
                    val repliedTo = ((item as? ConversationItem.MessageWithThreadInfo)?.threadInfo as? ReplyTargetState.Pending)?.replyTo
                    ReplyContent(repliedTo?.let { ReplyState.Loaded(it) } ?: ReplyState.Missing, { MutableStateFlow(ContactState.NotFound(it, Color.Transparent)) }, onReplyClick = onQuoteClick, onLongPress = openMenu)
                }
                // A file shows its name, size and download state (its caption, if any, below: the
                // message's text when it has one, so the file's own caption is then left out).
                val file = message.fileContent?.takeIf { message.type == MessageContentType.FILE }
                if (file != null) FileContent(if (message.textContent != null) file.copy(caption = null) else file, message.isSentByMe)
                // A voice message, or an audio file (as the voice player draws it): its play button, waveform and length.
                val voice = message.voiceContent?.takeIf { message.type == MessageContentType.VOICE }
                    ?: message.audioContent?.takeIf { message.type == MessageContentType.AUDIO }?.let { audio ->
                        object : AudioMessageContent { override val text = audio.mimeType.orEmpty(); override val waveform = audio.waveform.map(Double::toInt); override val duration = audio.duration; override val path = audio.path }
                    }
                if (voice != null) VoiceContent(voice, Modifier, enabled = true, onLongClick = openMenu, senderId = message.senderContactId, roomId = message.roomId)
                // Its transcription below it (the stored one; without one, automatic transcription may start it).
                if (voice != null) VoiceTranscriptionContent(message, LocalContentColor.current, LocalContentColor.current, koinInject(), expanded, setExpanded)
                // A location: its map and the time it was sent.
                val isLocation = message.type == MessageContentType.LOCATION
                if (isLocation) LocationMessageContent(Modifier, message, timeFormatter)
                // A poll: its question and options (the votes once its results show); a tap on an option votes
                // (a voter may change their answer: their latest response counts).
                val poll = message.pollContent?.takeIf { message.type == MessageContentType.POLL }
                if (poll != null) PollMessageContent(Modifier, item.pollResponses, poll.answers, null, poll.question, PollKind.entries.find { it.value == poll.kind }, poll.maxSelections, poll.isFinal, onVote, true, true)
                // An image, or a video's thumbnail, downloaded by its uri (an mxc:// path from the
                // server) through the conversation's attachment view model, as ThumbnailContent draws it.
                if (showsImage) {
                    val image = message.imageContent
                    val video = message.videoContent
                    val uri = image?.path ?: video?.path.orEmpty()
                    val attachment = koinViewModel<AttachmentViewModel>(key = uri) {
                        parametersOf(uri, image?.thumbnail?.path ?: video?.thumbnail?.path)
                    }
                    val width = image?.width?.toFloat() ?: video?.width?.toFloat()
                    val height = image?.height?.toFloat() ?: video?.height?.toFloat()
                    val description = image?.let { it.caption ?: it.filename } ?: video?.let { it.caption ?: it.filename }
                    Box(Modifier.semantics { contentDescription = description.orEmpty() }) {
                        ThumbnailContent(
                            240.dp, attachment, message.isSentByMe, true, video != null,
                            mediaSize = if (width != null && height != null) Size(width, height) else null,
                            thumbnailMetadata = message.toThumbnailMetadata(),
                        )
                    }
                }
                val text = messageCopyText(message, null)
                // A link's preview (its page's title, description and picture; a tap opens the link)
                // below the text, which a message of the link alone leaves out.
                val preview = message.textContent?.linkPreview
                if (if (file != null || showsImage || voice != null || isLocation || poll != null) text != null else preview == null || message.hasDisplayableText()) {
                    // The text as the first commit's createMessageContent builds it (an HTML body
                    // through the renderer; plain text with its addresses as links; mentions as pills;
                    // the edited mark) in the message text view, whose semantics hold the body; a tap on
                    // a link opens its address.
                    val content = createMessageContent(message, mentionHighlighter, rememberBubbleColors(), mentionsPostProcessor, MessageSendState.fromMessage(message, null, isNewest))
                    TextContent(Modifier.semantics { this.text = AnnotatedString(text.orEmpty()) }, content, isEdited = message.isEdited, onTextLayout = { false })
                }
                if (preview != null) {
                    UrlPreviewContent(message.originalId, preview, message.isSentByMe, !message.hasDisplayableText(), maxWidth = 320.dp, onLongClick = openMenu)
                }
            }
        }
        // Its reactions as the first commit's chips (the emoji, the senders' avatars in group chats);
        // a tap on a chip takes the user's own reaction back, or adds the chip's reaction; a long
        // press opens the message's menu.
        val reactions = item.reactions.orEmpty().filter { !it.isDeleted }
        if (reactions.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Reactions(
                    hidden = false, reactions = reactions, onMoreClick = null, onClick = openMenu,
                    // The view model's toggle takes whether the reaction is the user's (selected): it then takes it back.
                    onReactionClick = { own -> toggleReaction(message.originalId, own.description, true) },
                    onAvatarClick = { key -> toggleReaction(message.originalId, key, false) },
                    mediaSource = koinInject(), imageLoader = koinInject(named("reactions")), showAllAvatars = showSender,
                    getContactStateHolder = { _, _ -> null },
                )
            }
        }
    }
}
