/*
 * Builds the long-press context menu for a chat message and decides which actions it offers.
 * buildMessageActions reads a message entity, the chat's permissions and feature info, send-worker
 * status and read/scroll position, and returns an ordered persistent list of actions.
 * MessageContextMenu wraps MessageContextMenuContent in a MessageBubble and passes it that list
 * unchanged, together with the handlers and callbacks. MessageContextMenuItem draws one row of the
 * menu. MessageContextMenuResItem does the same from a string resource id.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.config.BuildFlags
import app.chats.ChatMetaInfo
import com.fenlavel.chat.booper.core.work.WorkStatus
import com.fenlavel.chat.booper.inbox.view.popover.PopoverCard
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.ConversationState
import com.fenlavel.conversation.ui.components.MessageActionHandler
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageOrder
import com.fenlavel.ui.MessageBubble
import events.EventSink
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import textstyles.emphasized

import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageContentType

/**
 * Height applied to every row drawn by MessageContextMenuItem through height(), so the rows are
 * exactly this tall.
 */
val MinHeight = 48.dp

/**
 * Takes no state of its own: each argument goes straight to MessageContextMenuContent, so
 * possibleActions must already be built, normally by buildMessageActions.
 */
@Composable
fun MessageContextMenu(
    modifier: Modifier,
    messageEntity: MessageEntity,
    actionHandler: MessageActionHandler,
    chatPermissions: ChatPermissions,
    conversationState: ConversationState,
    eventSink: EventSink,
    possibleActions: ImmutableList<MessageContextMenuActions>,
    onEditClicked: () -> Unit,
    onDismiss: () -> Unit,
    jumpToBottom: () -> Unit,
) {
    MessageBubble(modifier = modifier) {
        MessageContextMenuContent(
            possibleActions = possibleActions,
            onDismiss = onDismiss,
            conversationState = conversationState,
            messageEntity = messageEntity,
            onEditClicked = onEditClicked,
            eventSink = eventSink,
            chatPermissions = chatPermissions,
            jumpToBottom = jumpToBottom,
            actionHandler = actionHandler,
        )
    }
}

@Composable
fun MessageContextMenuButton(modifier: Modifier, onClick: () -> Unit) {
    // Arguments are passed by position, so modifier, onClick and the primary color must stay in
    // the order PopoverCard's signature expects.
    PopoverCard(
        modifier,
        onClick,
        MaterialTheme.colorScheme.primary,
        leadingIcon = { Icon(Icons.Default.KeyboardArrowDown, contentDescription = null) },
        trailingIcon = { Icon(Icons.Default.Close, contentDescription = null) },
    )
}

@Composable
fun MessageContextMenuResItem(
    icon: Painter,
    @StringRes text: Int,
    subtext: String = "",
    iconPadding: Dp = 0.dp,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)?,
) {
    // Resolves the text with stringResource, which only works during composition, then delegates
    // so both entry points draw the same row.
    MessageContextMenuItem(icon, stringResource(text), subtext, iconPadding, onLongClick, onClick)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageContextMenuItem(
    icon: Painter,
    text: String,
    subtext: String = "",
    iconPadding: Dp = 0.dp,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)?,
) {
    // Enabled depends on onClick alone, so an item with only onLongClick is drawn dimmed but still
    // reacts to a long press.
    val enabled = onClick != null
    val baseModifier = Modifier.height(MinHeight).fillMaxWidth()
    val clickModifier = if (onClick == null && onLongClick == null) {
        // Items without any action still swallow taps, without a ripple
        baseModifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {},
        )
    } else {
        // combinedClickable needs a non-null onClick; when only onLongClick is set, a remembered
        // no-op keeps the same lambda instance across recompositions.
        baseModifier.combinedClickable(
            onLongClick = onLongClick,
            onClick = onClick ?: remember { {} },
        )
    }
    Row(
        modifier = clickModifier.padding(start = 24.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f on the label and again on the subtext makes the two split the width left after
        // the spacer and icon equally.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = if (enabled) {
                Color.Unspecified
            } else {
                // The 0.38 alpha dims the label of a disabled item; the subtext and the icon below
                // use the same alpha.
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            },
            style = MaterialTheme.typography.bodyLarge.emphasized(),
        )
        // The default empty subtext skips the second Text entirely, so the label takes all the
        // weighted width.
        if (subtext.isNotEmpty()) {
            val subtextColor = if (enabled) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
            }
            Text(
                text = subtext,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge.copy(color = subtextColor),
            )
        }
        // Fixed 48dp gap that keeps the icon clear of the text, whatever the text length.
        Spacer(Modifier.width(48.dp))
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp).padding(iconPadding),
            tint = if (enabled) {
                LocalContentColor.current
            } else {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            },
        )
    }
}

/**
 * Each block below appends independently and in a fixed sequence, so the list order is the menu
 * order. Local echoes, deleted and encrypted messages are excluded from most actions.
 */
@Suppress("ReturnCount", "CyclomaticComplexMethod")
fun buildMessageActions(
    messageEntity: MessageEntity,
    chatPermissions: ChatPermissions,
    chatMetaInfo: ChatMetaInfo,
    workStatus: WorkStatus?,
    isLastMessage: Boolean,
    messageOrder: MessageOrder?,
    roomId: String?,
    isLatestRead: Boolean,
    messagesOnScreen: ImmutableList<String?>,
    isVoiceSticker: Boolean,
    showDevTools: Boolean,
): PersistentList<MessageContextMenuActions> {
    val timestamp = messageEntity.timestamp
    // The delete policy also decides between UNSEND and DELETE further down.
    val displayPolicy = chatPermissions.deletePolicy
    val transcription = messageEntity.transcription
    val echoInfo = messageEntity.localEcho
    val isMine = messageEntity.isMine
    val body = messageEntity.body
    val contentType = messageEntity.contentType
    val encrypted = messageEntity.isEncrypted
    val deleted = messageEntity.isDeleted
    val hasTranscription = chatMetaInfo.hasTranscription

    val result = mutableListOf<MessageContextMenuActions>()

    // The latest-read marker offers only a jump and returns before any other check, so it does not
    // even get REPORT_A_PROBLEM.
    if (isLatestRead) {
        result.add(MessageContextMenuActions.JUMP_TO_MESSAGE)
        return result.toPersistentList()
    }

    val isScheduled = echoInfo?.state == LocalEchoState.SCHEDULED
    // True for a still-scheduled message as well as one whose scheduling was canceled by a reply.
    val isScheduledCanceled = isScheduled ||
        echoInfo?.state == LocalEchoState.SCHEDULED_CANCELED_BY_REPLY
    // Scheduled messages stay editable while they are more than 30 seconds away
    val canSendNow = isScheduled && (timestamp - System.currentTimeMillis() > 30_000)

    // Both scheduled states put SEND_SCHEDULED_NOW first; canSendNow does not gate it.
    if (isScheduledCanceled) {
        result.add(MessageContextMenuActions.SEND_SCHEDULED_NOW)
    }

    when {
        // The empty branch keeps local echoes, deleted and encrypted messages out of SAVE before
        // the content type is checked.
        messageEntity.isLocalEcho() || deleted || encrypted -> {}

        contentType in listOf(
            MessageContentType.IMAGE,
            MessageContentType.VIDEO,
            MessageContentType.FILE,
            MessageContentType.AUDIO,
            MessageContentType.VOICE,
        ) -> result.add(MessageContextMenuActions.SAVE)
    }

    // TRANSCRIBE appears only when the chat supports transcription and this audio or voice message
    // has none yet.
    if (hasTranscription &&
        !messageEntity.isLocalEcho() &&
        !deleted &&
        !encrypted &&
        transcription == null &&
        contentType in listOf(MessageContentType.AUDIO, MessageContentType.VOICE)
    ) {
        result.add(MessageContextMenuActions.TRANSCRIBE)
    }

    // Show jump to message (disabled) if message is on screen, otherwise show normal jump to message
    roomId?.let {
        // The lookup uses originalId against the on-screen ids; with a null roomId no jump entry
        // is added at all.
        if (messagesOnScreen.contains(messageEntity.originalId)) {
            result.add(MessageContextMenuActions.JUMP_TO_MESSAGE_DISABLED)
        } else {
            result.add(MessageContextMenuActions.JUMP_TO_MESSAGE)
        }
    }

    when {
        messageEntity.isLocalEcho() || deleted || encrypted -> {}
        // Either reply permission is enough; types not listed, such as POLL, get no REPLY.
        chatPermissions.canReply || chatPermissions.canReplyInThread -> {
            val replySupportedTypes = listOf(
                MessageContentType.TEXT,
                MessageContentType.NOTICE,
                MessageContentType.IMAGE,
                MessageContentType.STICKER,
                MessageContentType.VIDEO,
                MessageContentType.AUDIO,
                MessageContentType.VOICE,
                MessageContentType.FILE,
                MessageContentType.LOCATION,
            )
            if (contentType in replySupportedTypes) {
                result.add(MessageContextMenuActions.REPLY)
            }
        }
    }

    // Limited to the user's own text messages. canSendNow overrides both the local-echo exclusion
    // and the edit policy: a scheduled text 60 s away gives 60000 > 30000 and is editable, while
    // one 20 s away is not.
    if (((!messageEntity.isLocalEcho() || canSendNow)) &&
        !deleted &&
        !encrypted &&
        isMine &&
        ((chatPermissions.editPolicy.isDueDefault(timestamp, messageEntity.editTimestamp)) || canSendNow) &&
        contentType == MessageContentType.TEXT
    ) {
        result.add(MessageContextMenuActions.EDIT)
    }

    when {
        // The first matching branch wins. Image, video and file messages get COPY with a non-blank
        // caption or any non-null body; audio and voice also count an existing transcription.
        deleted || encrypted -> {}

        contentType == MessageContentType.IMAGE &&
            ((messageEntity.image?.caption?.isNotBlank() == true) || body != null) -> {
            result.add(MessageContextMenuActions.COPY)
        }
        contentType == MessageContentType.VIDEO &&
            ((messageEntity.video?.caption?.isNotBlank() == true) || body != null) -> {
            result.add(MessageContextMenuActions.COPY)
        }
        contentType == MessageContentType.FILE &&
            ((messageEntity.file?.caption?.isNotBlank() == true) || body != null) -> {
            result.add(MessageContextMenuActions.COPY)
        }
        contentType in listOf(MessageContentType.AUDIO, MessageContentType.VOICE) -> {
            if (body != null || (hasTranscription && transcription != null)) {
                result.add(MessageContextMenuActions.COPY)
            }
        }
        contentType in listOf(MessageContentType.NOTICE, MessageContentType.TEXT) -> {
            result.add(MessageContextMenuActions.COPY)
        }
    }

    when {
        // Scheduled messages, including those canceled by a reply, are never forwardable.
        deleted || encrypted || isScheduledCanceled -> {}

        contentType in listOf(
            MessageContentType.TEXT,
            MessageContentType.NOTICE,
            MessageContentType.IMAGE,
            MessageContentType.VIDEO,
            MessageContentType.AUDIO,
            MessageContentType.VOICE,
            MessageContentType.FILE,
            MessageContentType.STICKER,
        ) -> result.add(MessageContextMenuActions.FORWARD)
    }

    // RESCHEDULE is always followed by one removal action, chosen by whether the message is still
    // scheduled.
    if (isScheduledCanceled) {
        result.add(MessageContextMenuActions.RESCHEDULE)
        result.add(
            if (isScheduled) {
                MessageContextMenuActions.CANCEL_SCHEDULING
            } else {
                // Scheduling was canceled by a reply
                MessageContextMenuActions.DELETE_PENDING
            },
        )
    }

    // Computed once and reused for the lost-worker check and the retry choice below.
    val sendState = MessageSendState.fromMessage(messageEntity, workStatus, chatPermissions.retryConfig)
    when {
        // Own, sent, intact messages get UNSEND when the policy is time-based, DELETE otherwise.
        // Every other message falls to the else branch.
        displayPolicy.isDueDefault(timestamp) &&
            !messageEntity.isLocalEcho() &&
            !deleted &&
            !encrypted &&
            isMine -> {
            result.add(
                if (displayPolicy.isTimeBased) {
                    MessageContextMenuActions.UNSEND
                } else {
                    MessageContextMenuActions.DELETE
                },
            )
        }

        else -> {
            val hasLostWorker = (sendState as? MessageSendState.FailureState)?.isLostWorker == true
            // Offers deletion for a local-only message that failed, or that is still pending after
            // its worker was lost. It must have no server echo.
            val isLocalAndFailedOrFreshAfterCrash = echoInfo != null &&
                !echoInfo.isRemote &&
                !messageEntity.hasServerEcho() &&
                (
                    echoInfo.state == LocalEchoState.FAILURE ||
                        (hasLostWorker && echoInfo.state == LocalEchoState.PENDING)
                )
            if (isLocalAndFailedOrFreshAfterCrash) {
                result.add(MessageContextMenuActions.DELETE_PENDING)
            }
        }
    }
    when {
        (sendState as? MessageSendState.FailureState)?.isRetrying == true -> {
            // Since when takes the first true branch, a retrying failure offers only cancellation,
            // never SEND_RETRY as well.
            result.add(MessageContextMenuActions.CANCEL_SEND_RETRY)
        }

        (sendState as? MessageSendState.FailureState)?.canRetry == true -> {
            result.add(MessageContextMenuActions.SEND_RETRY)
        }
    }

    // Together with the next check this gives each non-local message exactly one of MARK_AS_READ
    // and MARK_AS_UNREAD. On the last message with read order 5 and sort key 7 this adds
    // MARK_AS_READ; with read order 7 the next block adds MARK_AS_UNREAD.
    if (isLastMessage &&
        (messageOrder != null && messageOrder < messageEntity.getSortKey()) &&
        !messageEntity.isLocalEcho()
    ) {
        result.add(MessageContextMenuActions.MARK_AS_READ)
    }

    if (!messageEntity.isLocalEcho() &&
        (
            !isLastMessage ||
                messageOrder == null ||
                (messageOrder >= messageEntity.getSortKey())
            )
    ) {
        result.add(MessageContextMenuActions.MARK_AS_UNREAD)
    }

    // isEnded == false also excludes a poll field that is null.
    if (contentType == MessageContentType.POLL &&
        isMine &&
        messageEntity.poll?.isEnded == false &&
        !messageEntity.isLocalEcho()
    ) {
        result.add(MessageContextMenuActions.END_POLL)
    }

    when {
        // A voice sticker always shows its pack; COLLECT_STICKER is offered only on the internal
        // release channel.
        isVoiceSticker -> result.add(MessageContextMenuActions.VIEW_STICKER_PACK)
        contentType == MessageContentType.STICKER &&
            BuildFlags.releaseChannel == UserReleaseChannel.INTERNAL ->
            result.add(MessageContextMenuActions.COLLECT_STICKER)
    }

    // Added for every message that got past the latest-read early return.
    result.add(MessageContextMenuActions.REPORT_A_PROBLEM)

    if (showDevTools) {
        // Decryption retry is offered only with dev tools on, and only for encrypted messages that
        // are not deleted.
        if (!deleted && encrypted) {
            result.add(MessageContextMenuActions.DECRYPTION_RETRY)
        }
        result.add(MessageContextMenuActions.DEV_INFO)
    }

    return result.toPersistentList()
}
