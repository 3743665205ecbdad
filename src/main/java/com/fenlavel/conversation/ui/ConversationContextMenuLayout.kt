package com.fenlavel.conversation.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.lifecycle.viewModelScope
import app.bridge.protocols.BridgeSpec
import app.chats.ChatMetaInfo
import app.html.spans.RoomMentionHighlighter
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.EmojiPanel
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType
import com.fenlavel.conversation.ui.components.message.MessageMenuAction
import com.fenlavel.conversation.ui.components.message.MessageSurface
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.matrix.members.SenderIdRoomIdPair
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.ui.MessageBubble
import com.fenlavel.ui.WindowClass
import formatting.messageCopyText
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import reactions.ReactionPickerConfig
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The context menu's body over its scrim, in the order ConversationContextMenu hands its state on:
 * the message lifted to [animatedOffset] (scaled up by a tenth as [animationProgress] grows), the
 * time it was sent, the reactions the chat allows and the message's actions. A tap beside them
 * closes the innermost open panel, then the menu. In edit mode ([editionMode]) the edit overlay
 * shows instead; done sends the edit unless the edit window has passed.
 */
@Composable
internal fun BoxWithConstraintsScope.ContextMenuLayout(
    density: Density,
    itemSpacing: Dp,
    editionMode: MutableState<Boolean>,
    animationProgress: Float,
    scrollState: ScrollState,
    revealMenus: (Boolean) -> Unit,
    moveMessage: (Boolean) -> Unit,
    editionContent: MutableState<TextFieldValue>,
    displayedMessage: MessageEntity,
    mentionHighlighter: RoomMentionHighlighter?,
    messageActions: MessageActions,
    imeBottom: Int,
    keyboardIsShowing: MutableState<Boolean>,
    composerState: SenderIdRoomIdPair,
    message: MessageEntity,
    coordinates: BubbleCoordinates,
    overlayColor: Any,
    interactionSource: MutableInteractionSource,
    isEmojiPickerExpanded: MutableState<Boolean>,
    reactionListOpened: MutableState<Boolean>,
    bridgeSpec: BridgeSpec,
    highlightOffset: Dp,
    bubbleContentPadding: Dp,
    menuBorderWidth: Dp,
    reactionsSpacing: Dp,
    animatedOffset: State<Float>,
    chatMetaInfo: ChatMetaInfo,
    relativeOffset: MutableState<Dp>,
    isScheduledFailure: Boolean,
    reactions: kotlinx.coroutines.flow.StateFlow<*>,
    pollResponses: kotlinx.coroutines.flow.StateFlow<*>,
    windowClass: WindowClass,
    getContactStateHolder: Function2<*, *, *>,
    // Set by revealMenus (the renderer's detailsExpanded); the later flag adds a failed send to it.
    showMenuItems: Boolean,
    getUploadProgressStateHolder: Function1<*, *>,
    mediaMaxWidth: Dp,
    timeFormatter: TimeFormatter,
    isContentMeasured: MutableState<Boolean>,
    contentOverflowRelativeOffset: MutableState<Dp>,
    renderedBubbleShape: MessageBubbleShapeType,
    selectedEvent: State<*>,
    conversationItem: ConversationItem.MessageItem,
    inScheduledQueue: Boolean,
    setContentOverflowExpanded: Function2<*, *, *>,
    renderedMessage: MutableState<Any?>,
    openContactInfo: Function1<*, *>,
    showPronounsInComposer: Boolean,
    sendLaterSettings: SendLaterSettings?,
    possibleActions: ImmutableList<*>,
    jumpToBottom: () -> Unit,
    showRetry: Boolean,
    focusedMessage: MutableState<*>,
) {
    val permissions = messageActions.conversationViewModel.getRoomState(displayedMessage.roomId)
    val maxWidth = maxWidth
    val closeMenu = {
        revealMenus(false)
        moveMessage(false)
    }
    if (editionMode.value) {
        // Null when the chat sets no edit window; 0 once it has passed.
        val remainingEditionTime = permissions.canEditMyMessages.rememberRemainingTime(displayedMessage.timestamp)
        val leaveEdit = {
            editionMode.value = false
            closeMenu()
        }
        ConversationMessageEditOverlay(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().imePadding(),
            editionContent,
            imeBottom,
            keyboardIsShowing,
            remainingEditionTime,
            { dismissMenu(isEmojiPickerExpanded, reactionListOpened, revealMenus, moveMessage) },
            {
                // Past the edit window, done only closes the overlay and nothing is sent.
                if (remainingEditionTime != 0L) {
                    messageActions.conversationViewModel.editMessage(displayedMessage, editionContent.value.text)
                    renderedMessage.value = null
                }
                leaveEdit()
            },
            leaveEdit,
        )
        return
    }
    val isFromMe = displayedMessage.isSentByMe
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .clickable(interactionSource = interactionSource, indication = null) {
                dismissMenu(isEmojiPickerExpanded, reactionListOpened, revealMenus, moveMessage)
            }
            .padding(horizontal = itemSpacing * 2),
        horizontalAlignment = if (isFromMe) Alignment.End else Alignment.Start,
    ) {
        // The spacer holds the bubble at the animated offset; none while it is zero or negative.
        with(density) { animatedOffset.value.toDp() }
            .takeIf { it > 0.dp }
            ?.let { Spacer(Modifier.height(it)) }
        MessageBubble(
            Modifier
                .widthIn(max = max(mediaMaxWidth, maxWidth * 0.8f))
                .padding(top = bubbleContentPadding)
                .graphicsLayer {
                    val scale = 1f + 0.1f * animationProgress
                    scaleX = scale
                    scaleY = scale
                    // Grows away from the screen edge on the bubble's own side.
                    transformOrigin = TransformOrigin(if (isFromMe) 1f else 0f, 0f)
                },
        ) {
            Text(messageCopyText(displayedMessage, mentionHighlighter) ?: displayedMessage.type.name)
        }
        val sentAt = LocalDateTime.ofInstant(Instant.ofEpochMilli(displayedMessage.timestamp), ZoneId.systemDefault())
        Text(
            timeFormatter.formatTime(sentAt),
            Modifier.padding(top = 2.dp).graphicsLayer { alpha = animationProgress },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        // The reactions the chat takes: none when it takes no reactions or allows no emoji; a
        // null list allows any.
        val reactionState = permissions.buildReactionState(null)
        if (showMenuItems && reactionState != null) {
            EmojiPanel(
                ReactionPickerConfig.Emojis(reactionState.emojis),
                isEmojiPickerExpanded,
                maxWidth,
                displayedMessage.roomId,
                Modifier
                    .padding(top = ContextMenuOuterPadding, bottom = ContextMenuInnerPadding)
                    .graphicsLayer { alpha = animationProgress },
            ) { reaction ->
                messageActions.addReaction(displayedMessage, reaction)
                closeMenu()
            }
        }
        if (showMenuItems && !isEmojiPickerExpanded.value) {
            @Suppress("UNCHECKED_CAST")
            MessageSurface(
                Modifier
                    .padding(top = ContextMenuOuterPadding, bottom = ContextMenuInnerPadding)
                    .graphicsLayer { alpha = animationProgress },
                displayedMessage,
                sendLaterSettings ?: SendLaterSettings(displayedMessage.timestamp, false),
                permissions,
                messageActions,
                mentionHighlighter,
                possibleActions as ImmutableList<MessageMenuAction>,
                { editionMode.value = true },
                closeMenu,
                jumpToBottom,
            )
        }
        // Leaves room at the end so the content can scroll clear of the keyboard.
        Spacer(Modifier.height(max(42.dp, with(density) { WindowInsets.ime.getBottom(density).toDp() })))
    }
}

/** Replaces the message's text with [text]: an edit (m.replace) of it, sent to its room. */
internal fun ConversationViewModel.editMessage(message: MessageEntity, text: String) {
    viewModelScope.launch(Dispatchers.IO) {
        beeperSdk.sendEvent(IPCEvent("m.room.message", roomId = message.roomId, content = buildJsonObject {
            put("msgtype", "m.text"); put("body", "* $text")
            put("m.new_content", buildJsonObject { put("msgtype", "m.text"); put("body", text) })
            put("m.relates_to", buildJsonObject { put("rel_type", "m.replace"); put("event_id", message.originalId) })
        }), beeperSdk.generateEventId(message.roomId, "m.room.message"))
    }
}
