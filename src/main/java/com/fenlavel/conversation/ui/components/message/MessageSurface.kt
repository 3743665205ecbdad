package com.fenlavel.conversation.ui.components.message

import android.text.format.DateUtils
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.dp
import app.html.spans.RoomMentionHighlighter
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.DisplayPolicy
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.ui.MessageBubble
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

/**
 * The menu's mention highlighter for [message]: "@room" is highlighted in its room; a message whose
 * mentions leave out "@room" needs none.
 */
@Composable
fun rememberMessageActions(viewModel: ConversationViewModel, message: MessageEntity): RoomMentionHighlighter? {
    val mentions = message.mentions
    if (mentions != null && !mentions.contains("@room")) return null
    return remember(message.roomId) { RoomMentionHighlighter(viewModel.application, message.roomId) }
}

/** One row of the message menu: the Material touch target, as the menu's height is reckoned. */
val MessageActionItemHeight = 48.dp

/**
 * The message's menu on its own surface: the rows of [actions] for [message] (the chat's
 * [permissions] and [sendLaterSettings] for the reaction and reschedule rows). [onEdit] opens the
 * edit, [onDismiss] closes the menu before an action runs, [jumpToBottom] follows a retried send.
 */
@Composable
fun MessageSurface(
    modifier: Modifier,
    message: MessageEntity,
    sendLaterSettings: SendLaterSettings,
    permissions: ChatPermissions,
    messageActions: MessageActions,
    mentionHighlighter: RoomMentionHighlighter?,
    actions: ImmutableList<MessageMenuAction>,
    onEdit: () -> Unit,
    onDismiss: () -> Unit,
    jumpToBottom: () -> Unit,
) {
    MessageBubble(modifier) {
        Column {
            MessageContextMenuContent(
                actions, onDismiss, messageActions, message, onEdit, mentionHighlighter, permissions, jumpToBottom, sendLaterSettings,
            )(this)
        }
    }
}

/**
 * A menu row: the label, then the icon ([weight] dp inset inside its 24 dp). A row without a tap
 * handler is drawn dimmed; with neither handler it takes no taps.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionRowRes(
    icon: Painter,
    @StringRes text: Int,
    weight: Float = 0f,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)?,
) {
    val enabled = onClick != null
    // The Material disabled-content alpha.
    val dimmed = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    Row(
        Modifier
            .height(MessageActionItemHeight)
            .fillMaxWidth()
            .combinedClickable(enabled = enabled || onLongClick != null, onLongClick = onLongClick, onClick = onClick ?: {})
            .padding(start = 24.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(text),
            Modifier.weight(1f),
            color = if (enabled) Color.Unspecified else dimmed,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.width(48.dp))
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp).padding(weight.dp),
            tint = if (enabled) LocalContentColor.current else dimmed,
        )
    }
}

/**
 * The menu's quick reactions (recent ones first); [from], when given, is the time left to react
 * in milliseconds, shown under the row.
 */
@Composable
fun ReactionSection(from: Long?, onReactionClick: (String) -> Unit) {
    Column {
        BoxWithConstraints {
            QuickReactionRow(koinInject(), null, maxWidth, onReactionClick, isCompact = false, onExpand = {})
        }
        if (from != null) {
            Text(
                DateUtils.formatElapsedTime(from / 1000),
                Modifier.padding(start = 24.dp, bottom = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * The chat's disappearing-message timer as a policy on a message's age: once the message has
 * disappeared it takes no reactions. A chat without a timer sets no limit.
 */
val ChatPermissions.disappearingSettings: DisplayPolicy
    get() = currentMessageExpiry?.let { DisplayPolicy.NotAfter(it.toInt()) } ?: DisplayPolicy.Always
