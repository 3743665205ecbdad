package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddBox
import androidx.compose.material.icons.filled.MarkChatRead
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.rememberRemainingTime
import com.fenlavel.database.persistent.messages.MessageEntity

/**
 * Renders the message context menu as a ColumnScope content lambda. Each entry of actions becomes
 * one row, in the order given, and every row acts on the single messageStore passed in.
 */
class MessageContextMenuContent(
    val actions: kp.b_2<MessageContextMenuActions>,
    val onAction: () -> Unit,
    val conversationController: MessageActions,
    val messageStore: MessageEntity,
    val onEdit: () -> Unit,
    val onCopy: za.k_2,
    val viewState: ChatPermissions,
    val onRetry: () -> Unit,
    val scheduleState: SendLaterSettings,
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // The context is read here during composition because LocalContext.current can only be
        // read from composable code, not from inside the click lambdas. The Copy and
        // MessageRetryDecryption rows capture it.
        val context = LocalContext.current
        actions.forEach { action ->
            when (action) {
                // Each handler calls onAction before calling the controller, so any work done by
                // onAction comes first.
                MessageContextMenuActions.Reply -> ActionRowRes(
                    icon = painterResource(R.drawable.reply_24px),
                    text = R.string.action_reply,
                    onClick = {
                        onAction()
                        conversationController.replyTo(messageStore)
                    },
                )

                // Unlike the other rows, this row does not call onAction. The tap is handled by
                // onEdit alone.
                MessageContextMenuActions.Edit -> ActionRowRes(
                    icon = painterResource(R.drawable.edit_24px),
                    text = R.string.action_edit,
                    onClick = { onEdit() },
                )

                // A long press copies with formatted = true. A plain tap uses copyMessage's
                // default formatting.
                MessageContextMenuActions.Copy -> ActionRowRes(
                    icon = painterResource(R.drawable.copy_24px),
                    text = R.string.action_copy,
                    onLongClick = {
                        onAction()
                        conversationController.copyMessage(messageStore, onCopy, context, formatted = true)
                    },
                    onClick = {
                        onAction()
                        conversationController.copyMessage(messageStore, onCopy, context)
                    },
                )

                MessageContextMenuActions.Delete -> ActionRowRes(
                    icon = painterResource(R.drawable.delete_24px),
                    text = R.string.action_delete,
                    onClick = {
                        onAction()
                        conversationController.redact(messageStore)
                    },
                )

                MessageContextMenuActions.BugReport -> ActionRowRes(
                    icon = painterResource(R.drawable.feedback_24px),
                    text = R.string.action_bug_report,
                    onClick = {
                        onAction()
                        conversationController.reportBug(messageStore)
                    },
                )

                MessageContextMenuActions.Forward -> ActionRowRes(
                    icon = painterResource(R.drawable.forward_24),
                    text = R.string.action_forward,
                    onClick = {
                        onAction()
                        conversationController.forward(messageStore)
                    },
                )

                // The Download action is shown with the action_save label and calls save.
                MessageContextMenuActions.Download -> ActionRowRes(
                    icon = painterResource(R.drawable.download_24px),
                    text = R.string.action_save,
                    onClick = {
                        onAction()
                        conversationController.save(messageStore)
                    }
                )

                MessageContextMenuActions.DevInfo -> ActionRowRes(
                    icon = rememberVectorPainter(j1.j0_2.a()),
                    text = R.string.action_dev_info,
                    onClick = {
                        onAction()
                        conversationController.devInfo(messageStore)
                    },
                )

                MessageContextMenuActions.JumpToMessage -> ActionRowRes(
                    icon = rememberVectorPainter(j1.p_2.a()),
                    text = R.string.action_jump_to_message,
                    onClick = {
                        onAction()
                        conversationController.jumpTo(messageStore)
                    },
                )

                // Shows the jump-to-message icon and label but passes a null onClick, so the row
                // has no tap handler.
                MessageContextMenuActions.NoOp -> ActionRowRes(
                    icon = rememberVectorPainter(j1.p_2.a()),
                    text = R.string.action_jump_to_message,
                    onClick = null,
                )

                MessageContextMenuActions.Transcribe -> ActionRowRes(
                    icon = rememberVectorPainter(i1.h0_2.a()),
                    text = R.string.action_transcribe,
                    onClick = {
                        onAction()
                        conversationController.transcribe(messageStore)
                    },
                )

                MessageContextMenuActions.CollectSticker -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Filled.AddBox),
                    text = R.string.action_collect_sticker,
                    onClick = {
                        onAction()
                        conversationController.collectSticker(messageStore)
                    },
                )

                MessageContextMenuActions.ViewStickerPack -> ActionRowRes(
                    icon = painterResource(R.drawable.sticker_circle_outline),
                    text = R.string.action_view_sticker_pack,
                    onClick = {
                        onAction()
                        conversationController.viewInStickerPicker(messageStore)
                    },
                )

                // The Reaction entry is the only one that can change visibility after the menu
                // opens. It is placed in the column through scope so that AnimatedVisibility
                // animates within that column.
                MessageContextMenuActions.Reaction -> {
                    // The remaining time is derived from the chat's disappearing settings and this
                    // message's order. A null result keeps the section visible, while zero or a
                    // negative value hides it.
                    val encryptedMessageTTL = rememberRemainingTime(
                        viewState.disappearingSettings,
                        messageStore.messageOrder,
                    )
                    // Reactions are hidden once the remaining time has run out
                    scope.AnimatedVisibility(encryptedMessageTTL == null || encryptedMessageTTL > 0) {
                        // Receives the same remaining time that decides visibility, so it can be
                        // null here.
                        ReactionSection(
                            from = encryptedMessageTTL,
                            onReactionClick = {
                                onAction()
                                conversationController.react(messageStore, it)
                            },
                        )
                    }
                }
                // Separator entries draw nothing in this block.
                MessageContextMenuActions.Separator -> {}

                // Redacts by a one-element list of event ids instead of passing the whole entity
                // as Delete does.
                MessageContextMenuActions.DeleteNonTextMessage -> ActionRowRes(
                    icon = painterResource(R.drawable.delete_24px),
                    text = R.string.action_delete,
                    onClick = {
                        onAction()
                        conversationController.redact(listOf(messageStore.originalId))
                    }
                )
                // The scheduled-message actions below pass only the eventId to the controller, not
                // the entity.
                MessageContextMenuActions.DeleteScheduledMessage -> ActionRowRes(
                    icon = painterResource(R.drawable.delete_24px),
                    text = R.string.action_delete_scheduled_message,
                    onClick = {
                        onAction()
                        conversationController.deleteScheduledMessage(
                            messageStore.originalId
                        )
                    },
                )
                MessageContextMenuActions.SendScheduledMessageNow -> ActionRowRes(
                    icon = rememberVectorPainter(i1.h_2.a()),
                    text = R.string.action_send_scheduled_now,
                    onClick = {
                        onAction()
                        conversationController.sendScheduledMessageNow(messageStore.originalId)
                    },
                )
                // Besides the id, this row passes scheduleState, the send-later settings supplied
                // to this class.
                MessageContextMenuActions.Reschedule -> ActionRowRes(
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
                // onRetry runs only after retrySend has been called, and both run after onAction.
                MessageContextMenuActions.SendRetry -> ActionRowRes(
                    icon = rememberVectorPainter(i1.y0_2.a()),
                    text = R.string.action_send_retry,
                    onClick = {
                        onAction()
                        conversationController.retrySend(messageStore)
                        onRetry()
                    },
                )
                // The matched action itself is forwarded to cancelSend along with the event id.
                MessageContextMenuActions.CancelSendRetry -> ActionRowRes(
                    icon = rememberVectorPainter(i1.s.a()),
                    text = R.string.action_cancel_send_retry,
                    onClick = {
                        onAction()
                        conversationController.cancelSend(messageStore.originalId, action)
                    }
                )
                MessageContextMenuActions.MarkAsRead -> ActionRowRes(
                    icon = rememberVectorPainter(Icons.Filled.MarkChatRead),
                    text = R.string.action_mark_as_read,
                    onClick = {
                        onAction()
                        conversationController.markRead(messageStore.originalId)
                    },
                )
                MessageContextMenuActions.MarkAsUnread -> ActionRowRes(
                    icon = painterResource(R.drawable.mark_unread_24px),
                    text = R.string.action_mark_as_unread,
                    onClick = {
                        onAction()
                        conversationController.markUnread(messageStore.originalId)
                    }
                )
                MessageContextMenuActions.EndPoll -> ActionRowRes(
                    icon = painterResource(R.drawable.done_24px),
                    text = R.string.action_end_poll,
                    onClick = {
                        onAction()
                        conversationController.endPoll(messageStore.originalId)
                    }
                )
                // Uses the same icon as SendRetry. The context passed here is the one captured
                // during composition.
                MessageContextMenuActions.MessageRetryDecryption -> ActionRowRes(
                    icon = rememberVectorPainter(i1.y0_2.a()),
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
