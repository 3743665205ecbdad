/*
 * Builds the body of a message's context menu by emitting one composable row for each requested
 * action, wired to a call on the conversation controller for the selected message. An instance is
 * itself a composable function of ColumnScope, so it can be passed straight in as the content of a
 * column-based menu. The rows appear in the same order as the actions list. Most clicks run
 * onAction first and then hand the message, or just its originalId, to the controller. Permissions
 * state, send-later settings and a nullable highlighter are carried in only so that particular
 * rows can pass them on.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AddBox
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.filled.MarkChatRead
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.html.spans.RoomMentionHighlighter
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.rememberRemainingTime
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * The actions list decides which rows exist and in what order. Some fields serve only one row
 * each: onEdit is used only by Edit, onRetry only by SendRetry, scheduleState only by Reschedule,
 * and viewState only by the Reaction section.
 */
class MessageContextMenuContent(
    val actions: kotlinx.collections.immutable.ImmutableList<MessageMenuAction>,
    val onAction: () -> Unit,
    val conversationController: MessageActions,
    val messageStore: MessageEntity,
    val onEdit: () -> Unit,
    val onCopy: RoomMentionHighlighter?,
    val viewState: ChatPermissions,
    val onRetry: () -> Unit,
    val scheduleState: SendLaterSettings,
) : @Composable (ColumnScope) -> Unit {

    /**
     * The receiving column's scope is used only by the Reaction entry, which needs it to place
     * AnimatedVisibility as a child of that column.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The context is read once during composition because a composition local cannot be read
        // from inside the click lambdas. The captured value is later passed to copyMessage and
        // retryDecryption.
        val context = LocalContext.current
        // Each action emits at most one element. A value listed twice shows up twice, and an empty
        // list gives an empty menu.
        actions.forEach { action ->
            when (action) {
                // As in most rows below, onAction runs before the controller call. Here the whole
                // entity is passed to replyTo.
                MessageMenuAction.Reply -> ActionRowRes(
                    icon = painterResource(R.drawable.reply_24px),
                    text = R.string.action_reply,
                    onClick = {
                        onAction()
                        conversationController.replyTo(messageStore)
                    },
                )

                // Edit is the one row whose click calls neither onAction nor the controller; only
                // onEdit runs.
                MessageMenuAction.Edit -> ActionRowRes(
                    icon = painterResource(R.drawable.edit_24px),
                    text = R.string.action_edit,
                    onClick = { onEdit() },
                )

                // A long press copies with the second argument true (formatted); a plain tap with
                // false.
                MessageMenuAction.Copy -> ActionRowRes(
                    icon = painterResource(R.drawable.copy_24px),
                    text = R.string.action_copy,
                    onLongClick = {
                        onAction()
                        conversationController.copyMessage(messageStore, true, onCopy, context)
                    },
                    onClick = {
                        onAction()
                        conversationController.copyMessage(messageStore, false, onCopy, context)
                    },
                )

                // Plain Delete passes the whole entity to deleteMessage. DeleteNonTextMessage
                // further down redacts by originalId instead.
                MessageMenuAction.Delete -> ActionRowRes(
                    icon = painterResource(R.drawable.delete_24px),
                    text = R.string.action_delete,
                    onClick = {
                        onAction()
                        conversationController.deleteMessage(messageStore)
                    },
                )

                MessageMenuAction.BugReport -> ActionRowRes(
                    icon = painterResource(R.drawable.feedback_24px),
                    text = R.string.action_bug_report,
                    onClick = {
                        onAction()
                        conversationController.reportBug(messageStore)
                    },
                )

                // Forward hands the full entity to the controller rather than its id.
                MessageMenuAction.Forward -> ActionRowRes(
                    icon = painterResource(R.drawable.forward_24),
                    text = R.string.action_forward,
                    onClick = {
                        onAction()
                        conversationController.forward(messageStore)
                    },
                )

                // The Download action is shown with the action_save label and saves the media.
                MessageMenuAction.Download -> ActionRowRes(
                    icon = painterResource(R.drawable.download_24px),
                    text = R.string.action_save,
                    onClick = {
                        onAction()
                        conversationController.onMessageAction(messageStore)
                    }
                )

                // The code icon comes from a remembered vector painter instead of a drawable
                // resource. It is still built during composition, like every icon here.
                MessageMenuAction.DevInfo -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Outlined.Code),
                    text = R.string.action_dev_info,
                    onClick = {
                        onAction()
                        conversationController.showDevInfo(messageStore)
                    },
                )

                MessageMenuAction.JumpToMessage -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Outlined.ArrowUpward),
                    text = R.string.action_jump_to_message,
                    onClick = {
                        onAction()
                        conversationController.jumpTo(messageStore)
                    },
                )

                // NoOp reuses the jump label and icon but passes a null click handler. Tapping it
                // therefore runs neither onAction nor any controller call.
                MessageMenuAction.NoOp -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Outlined.ArrowUpward),
                    text = R.string.action_jump_to_message,
                    onClick = null,
                )

                // Transcribe works on the full entity, the same way Reply and Forward do.
                MessageMenuAction.Transcribe -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Filled.Subtitles),
                    text = R.string.action_transcribe,
                    onClick = {
                        onAction()
                        conversationController.transcribe(messageStore)
                    },
                )

                // CollectSticker passes the whole message to collectSticker after onAction.
                MessageMenuAction.CollectSticker -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Filled.AddBox),
                    text = R.string.action_collect_sticker,
                    onClick = {
                        onAction()
                        conversationController.collectSticker(messageStore)
                    },
                )

                // The click for this row calls forwardMessage with the full entity.
                MessageMenuAction.ViewStickerPack -> ActionRowRes(
                    icon = painterResource(R.drawable.sticker_circle_outline),
                    text = R.string.action_view_sticker_pack,
                    onClick = {
                        onAction()
                        conversationController.forwardMessage(messageStore)
                    },
                )

                MessageMenuAction.Reaction -> {
                    // The remaining time is derived from the chat's disappearing settings and this
                    // message's send time. A null result keeps the section visible, while zero or a
                    // negative value hides it.
                    val encryptedMessageTTL = viewState.disappearingSettings.rememberRemainingTime(
                        messageStore.timestamp,
                    )
                    // Reactions are hidden once the remaining time has run out
                    scope.AnimatedVisibility(encryptedMessageTTL == null || encryptedMessageTTL > 0) {
                        // ReactionSection receives the same remaining time that decides
                        // visibility. Each chosen reaction arrives as the lambda argument and is
                        // passed to addReaction together with the message.
                        ReactionSection(
                            from = encryptedMessageTTL,
                            onReactionClick = {
                                onAction()
                                conversationController.addReaction(messageStore, it)
                            },
                        )
                    }
                }
                // Separator emits nothing inside this loop, so it adds no composable at this
                // position.
                MessageMenuAction.Separator -> {}

                // redact takes a list of ids. This row always sends a one-element list holding the
                // message's originalId.
                MessageMenuAction.DeleteNonTextMessage -> ActionRowRes(
                    icon = painterResource(R.drawable.delete_24px),
                    text = R.string.action_delete,
                    onClick = {
                        onAction()
                        conversationController.redact(listOf(messageStore.originalId))
                    }
                )
                // Deleting a scheduled message goes by originalId alone, with its own label that
                // differs from the normal delete rows.
                MessageMenuAction.DeleteScheduledMessage -> ActionRowRes(
                    icon = painterResource(R.drawable.delete_24px),
                    text = R.string.action_delete_scheduled_message,
                    onClick = {
                        onAction()
                        conversationController.deleteScheduledMessage(
                            messageStore.originalId
                        )
                    },
                )
                // Sending a scheduled message now also needs only the originalId.
                MessageMenuAction.SendScheduledMessageNow -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.AutoMirrored.Filled.Send),
                    text = R.string.action_send_scheduled_now,
                    onClick = {
                        onAction()
                        conversationController.sendScheduledMessageNow(messageStore.originalId)
                    },
                )
                // Reschedule is the only row that sets a weight. It forwards scheduleState
                // together with the originalId.
                MessageMenuAction.Reschedule -> ActionRowRes(
                    icon = painterResource(R.drawable.ic_send_later),
                    weight = 3f,
                    text = R.string.action_reschedule,
                    onClick = {
                        onAction()
                        conversationController.rescheduleMessage(
                            messageStore.originalId,
                            scheduleState,
                        )
                    },
                )
                // retrySend gets the whole entity, and then onRetry runs last. The caller's
                // callback therefore fires after the retry has been requested.
                MessageMenuAction.SendRetry -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Filled.Refresh),
                    text = R.string.action_send_retry,
                    onClick = {
                        onAction()
                        conversationController.retrySend(messageStore)
                        onRetry()
                    },
                )
                // The action value itself is passed along with the id. Inside this branch that
                // value is always CancelSendRetry.
                MessageMenuAction.CancelSendRetry -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Filled.Close),
                    text = R.string.action_cancel_send_retry,
                    onClick = {
                        onAction()
                        conversationController.cancelSend(messageStore.originalId, action)
                    }
                )
                // Marking as read uses the originalId rather than the entity.
                MessageMenuAction.MarkAsRead -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Filled.MarkChatRead),
                    text = R.string.action_mark_as_read,
                    onClick = {
                        onAction()
                        conversationController.markRead(messageStore.originalId)
                    },
                )
                // MarkAsUnread mirrors MarkAsRead with the opposite controller call and a drawable
                // icon.
                MessageMenuAction.MarkAsUnread -> ActionRowRes(
                    icon = painterResource(R.drawable.mark_unread_24px),
                    text = R.string.action_mark_as_unread,
                    onClick = {
                        onAction()
                        conversationController.markUnread(messageStore.originalId)
                    }
                )
                // Ending a poll is keyed by the message's originalId.
                MessageMenuAction.EndPoll -> ActionRowRes(
                    icon = painterResource(R.drawable.done_24px),
                    text = R.string.action_end_poll,
                    onClick = {
                        onAction()
                        conversationController.endPoll(messageStore.originalId)
                    }
                )
                // The named arguments pass the originalId as the event id, together with the
                // context captured at the start of invoke.
                MessageMenuAction.MessageRetryDecryption -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Filled.Refresh),
                    text = R.string.action_decryption_retry,
                    onClick = {
                        onAction()
                        conversationController.retryDecryption(
                            eventId = messageStore.originalId,
                            context = context
                        )
                    }
                )
            }
        }
    }
}
