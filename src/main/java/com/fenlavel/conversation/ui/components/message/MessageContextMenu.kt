/*
 * Decides which context-menu actions a chat message offers and draws them as tappable rows.
 * buildAvailableActions checks the message's state, content type, send status and the chat
 * permissions, and returns the actions in a fixed order. MessageContextMenu draws one QuickAction
 * row per entry in that order and sends each click to MessageActions. The two Message2 extensions
 * turn bridge chat features and the message timestamp into the milliseconds left in the edit and
 * unsend windows, with null meaning no window is configured. The unsend value is used both to
 * choose UNSEND or DELETE and to drive a once-per-second countdown in the UNSEND row.
 */
package com.fenlavel.conversation.ui.components.message

import Q.k_2
import Q.z_2
import R.q_2
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bridgefeatures.Feature
import bridgefeatures.getChatFeatures
import bridges.protocol
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.Message2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.ui.ContextMenu
import flags.FeatureFlags
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import logging.Logger
import textstyle.menuTextStyle

/**
 * Used as the fixed height of every QuickAction row rather than as an icon size; the icon itself
 * is drawn at 24dp.
 */
val MenuIconSize = 48.dp

/**
 * Rows appear in the order of possibleActions, so ordering comes entirely from
 * buildAvailableActions. Every action except EDIT calls onDismiss before its MessageActions call;
 * EDIT only calls onEditClicked, so closing the menu in that case is up to the caller.
 */
@Composable
fun MessageContextMenu(
    modifier: Modifier = Modifier,
    messageEntity: Message2,
    messageActions: MessageActions,
    possibleActions: ImmutableList<MessageContextMenuActions>,
    onEditClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Re-reads the remaining unsend time once per second while the message has an unsend window.
    val remainingUnsendTime by flow {
        // With no unsend window the flow ends at once, so the state keeps its initial null and no
        // ticking loop runs.
        if (messageEntity.getRemainingUnsendTime() == null) return@flow
        // The loop never exits by itself; it stops only when collectAsState cancels collection as
        // the composable leaves composition.
        while (true) {
            // The delay comes before the first read because collectAsState's initial value already
            // holds the current reading.
            delay(1_000)
            val remainingTime = messageEntity.getRemainingUnsendTime()
            Logger.debug("Remaining time to unsend: $remainingTime")
            // getRemainingUnsendTime clamps at 0, so once the window closes this keeps emitting 0
            // and the UNSEND row hides.
            emit(remainingTime)
        }
    }.collectAsState(initial = messageEntity.getRemainingUnsendTime())

    ContextMenu(
        modifier = modifier,
        content = {
            val context = LocalContext.current
            possibleActions.forEach { possibleAction ->
                when (possibleAction) {
                    MessageContextMenuActions.REPLY -> QuickAction(
                        icon = painterResource(id = R.drawable.ic_context_menu_reply),
                        text = R.string.context_menu_reply,
                        onClick = {
                            onDismiss()
                            messageActions.reply(messageEntity)
                        },
                    )
                    MessageContextMenuActions.EDIT -> QuickAction(
                        icon = painterResource(id = R.drawable.ic_context_menu_edit),
                        text = R.string.context_menu_edit,
                        onClick = {
                            onEditClicked()
                        },
                    )
                    // Only COPY supplies onLongClick, passing true instead of false as the second
                    // argument; every other row keeps QuickAction's no-op default.
                    MessageContextMenuActions.COPY -> QuickAction(
                        icon = painterResource(id = R.drawable.ic_context_menu_copy),
                        text = R.string.context_menu_copy_to_clipboard,
                        onClick = {
                            onDismiss()
                            messageActions.copyToClipboard(messageEntity, false, context)
                        },
                        onLongClick = {
                            onDismiss()
                            messageActions.copyToClipboard(messageEntity, true, context)
                        },
                    )
                    MessageContextMenuActions.SAVE -> QuickAction(
                        icon = painterResource(id = R.drawable.ic_context_menu_save_children),
                        text = R.string.context_menu_save_to_device,
                        onClick = {
                            onDismiss()
                            messageActions.saveToDevice(messageEntity)
                        },
                    )
                    MessageContextMenuActions.FORWARD -> QuickAction(
                        icon = painterResource(id = R.drawable.ic_context_menu_forward),
                        text = R.string.context_menu_forward,
                        onClick = {
                            onDismiss()
                            messageActions.forward(messageEntity)
                        },
                    )
                    // Like SEND_RETRY, DECRYPTION_RETRY and the cancel rows, this icon comes from
                    // rememberVectorPainter rather than a drawable resource.
                    MessageContextMenuActions.DEV_INFO -> QuickAction(
                        icon = rememberVectorPainter(image = q_2.a()),
                        text = R.string.context_message_dev_info,
                        onClick = {
                            onDismiss()
                            messageActions.showDevInfo(messageEntity)
                        },
                    )
                    MessageContextMenuActions.REPORT_A_PROBLEM -> QuickAction(
                        icon = painterResource(id = R.drawable.ic_context_menu_report),
                        text = R.string.context_menu_report_a_problem,
                        onClick = {
                            onDismiss()
                            messageActions.reportProblem(messageEntity)
                        },
                    )
                    // Copying the state into a local makes the visibility check and the timer text
                    // use the same reading.
                    MessageContextMenuActions.UNSEND -> {
                        val remainingUnsendTimeMs = remainingUnsendTime
                        // Shown while no window exists (null) or time is left; when the countdown
                        // reaches 0 the row animates out.
                        AnimatedVisibility(visible = remainingUnsendTimeMs == null || remainingUnsendTimeMs > 0) {
                            // Example: 125_000 ms gives 125 s, minutes "2", seconds 5 padded to
                            // "05", so "2:05". Minutes are not padded: 600_000 gives "10:00". A
                            // null time becomes an empty string, so QuickAction draws no timer.
                            val timerValue = remainingUnsendTimeMs?.let { remainingTime ->
                                val minutes = ((remainingTime / 1_000).toInt() / 60).toString()
                                val seconds = ((remainingTime / 1_000).toInt() % 60)
                                    .let { seconds -> if (seconds < 10) "0$seconds" else seconds.toString() }
                                "$minutes:$seconds"
                            }.orEmpty()

                            // UNSEND and DELETE both end in deleteMessage; they differ only in
                            // label, icon and the countdown.
                            QuickAction(
                                extraText = timerValue,
                                icon = painterResource(id = R.drawable.ic_context_menu_unsend),
                                text = R.string.context_menu_unsend,
                                onClick = {
                                    onDismiss()
                                    messageActions.deleteMessage(messageEntity)
                                },
                            )
                        }
                    }
                    MessageContextMenuActions.DELETE -> QuickAction(
                        icon = painterResource(id = R.drawable.ic_context_menu_delete),
                        text = R.string.context_menu_delete,
                        onClick = {
                            onDismiss()
                            messageActions.deleteMessage(messageEntity)
                        },
                    )
                    // Shares DELETE's icon and label but calls deletePending. It is only offered
                    // for a failed, undismissed local echo.
                    MessageContextMenuActions.DELETE_PENDING -> QuickAction(
                        icon = painterResource(id = R.drawable.ic_context_menu_delete),
                        text = R.string.context_menu_delete,
                        onClick = {
                            onDismiss()
                            messageActions.deletePending(messageEntity)
                        },
                    )
                    MessageContextMenuActions.SEND_RETRY -> QuickAction(
                        icon = rememberVectorPainter(image = z_2.a()),
                        text = R.string.retry_send,
                        onClick = {
                            onDismiss()
                            messageActions.retrySend(messageEntity)
                        },
                    )
                    // The explanation text is resolved from the captured context when the row is
                    // clicked.
                    MessageContextMenuActions.DECRYPTION_RETRY -> QuickAction(
                        icon = rememberVectorPainter(image = z_2.a()),
                        text = R.string.context_menu_unable_to_decrypt_retry,
                        onClick = {
                            onDismiss()
                            messageActions.retryDecryption(messageEntity, context.getString(R.string.retry_explanation))
                        },
                    )
                    // Both cancel actions share one row. The inner when picks the call from
                    // possibleAction, and only these two values can reach it.
                    MessageContextMenuActions.CANCEL,
                    MessageContextMenuActions.CANCEL_SEND_RETRY,
                    -> QuickAction(
                        icon = rememberVectorPainter(image = k_2.a()),
                        text = R.string.message_bubble_try_again_cancel,
                        onClick = {
                            onDismiss()
                            when (possibleAction) {
                                MessageContextMenuActions.CANCEL -> messageActions.cancelSend(messageEntity)
                                MessageContextMenuActions.CANCEL_SEND_RETRY -> messageActions.cancelSendRetry(messageEntity)
                                else -> error("Unexpected action: $possibleAction")
                            }
                        },
                    )
                }
            }
        },
    )
}

/**
 * Draws one full-width, 48dp-high row that reacts to both click and long click: the label,
 * optional extra text, a 48dp gap, then a 24dp icon.
 */
@Composable
fun QuickAction(
    icon: Painter,
    @StringRes text: Int,
    extraText: String = "",
    onLongClick: () -> Unit = {},
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(MenuIconSize)
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .padding(
                start = 24.dp,
                end = 16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Label and extra text each take weight 1f, so with extra text present they split the free
        // width equally; otherwise the label takes all of it.
        Text(
            text = stringResource(text),
            modifier = Modifier.weight(1f),
            style = menuTextStyle(MaterialTheme.typography.i),
        )
        // An empty extraText, the default, leaves out the second Text entirely rather than drawing
        // a blank one.
        if (extraText.isNotEmpty()) {
            Text(
                text = extraText,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.i.copy(color = MaterialTheme.colorScheme.s),
            )
        }
        Spacer(modifier = Modifier.width(48.dp))
        // The icon has no content description; the row's text label is its only description.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}

/**
 * Each check below appends at most the actions it names, so the list order is the check order.
 * REPORT_A_PROBLEM is added for every message, so the result is never empty.
 */
fun buildAvailableActions(
    messageEntity: Message2,
    chatPermissions: ChatPermissions,
): PersistentList<MessageContextMenuActions> {
    val possibleActions = mutableListOf<MessageContextMenuActions>()
    val isDeleted = messageEntity.isDeleted()
    val messageContentType = messageEntity.contentType
    val isMessageFromMe = messageEntity.isMessageFromMe
    val isDecryptionError = messageEntity.isDecryptionError
    val delivered = messageEntity.delivered

    // SAVE needs a message that is not deleted, has no decryption error and has isMessageFromMe
    // false, and only the media and file types listed qualify.
    if (!isDeleted && !isDecryptionError && !isMessageFromMe) {
        when (messageContentType) {
            MessageContentType.IMAGE,
            MessageContentType.VIDEO,
            MessageContentType.FILE,
            MessageContentType.AUDIO,
            MessageContentType.VOICE,
            -> possibleActions += MessageContextMenuActions.SAVE
            else -> {}
        }
    }
    // REPLY has the same guards plus canReply, and applies only to the listed types; any other
    // content type gets no REPLY.
    if (!messageEntity.isDeleted() && !isDecryptionError && !isMessageFromMe && chatPermissions.canReply) {
        when (messageContentType) {
            MessageContentType.TEXT,
            MessageContentType.NOTICE,
            MessageContentType.IMAGE,
            MessageContentType.STICKER,
            MessageContentType.VIDEO,
            MessageContentType.AUDIO,
            MessageContentType.VOICE,
            MessageContentType.FILE,
            MessageContentType.LOCATION,
            -> possibleActions += MessageContextMenuActions.REPLY
            else -> {}
        }
    }
    // EDIT also needs delivered and canEdit, and applies only to TEXT. A null edit time means no
    // window is configured and allows editing; 0 means the window has passed.
    if (!messageEntity.isDeleted() && !isDecryptionError && !isMessageFromMe && delivered && chatPermissions.canEdit) {
        if (messageContentType == MessageContentType.TEXT) {
            val remainingEditTime = messageEntity.getRemainingEditTime()
            if (remainingEditTime == null || remainingEditTime > 0) {
                possibleActions += MessageContextMenuActions.EDIT
            }
        }

    }
    // Unlike the checks above, COPY and FORWARD do not look at deletion. TEXT and NOTICE always
    // get COPY; IMAGE, VIDEO and FILE get it only when their body is non-null and not blank.
    if (!isDecryptionError && !isMessageFromMe) {
        when (messageContentType) {
            MessageContentType.TEXT,
            MessageContentType.NOTICE,
            -> possibleActions += MessageContextMenuActions.COPY

            MessageContentType.IMAGE -> messageEntity.image
                ?.body
                ?.let { body ->
                    if (body.isNotBlank()) possibleActions += MessageContextMenuActions.COPY
                }

            MessageContentType.VIDEO -> messageEntity.video
                ?.body
                ?.let { body ->
                    if (body.isNotBlank()) possibleActions += MessageContextMenuActions.COPY
                }

            MessageContentType.FILE -> messageEntity.file
                ?.body
                ?.let { body ->
                    if (body.isNotBlank()) possibleActions += MessageContextMenuActions.COPY
                }

            else -> null
        }
    }
    // FORWARD uses the same guards as COPY, with no body check, and covers the listed types only.
    if (!isDecryptionError && !isMessageFromMe) {
        when (messageContentType) {
            MessageContentType.TEXT,
            MessageContentType.NOTICE,
            MessageContentType.IMAGE,
            MessageContentType.VIDEO,
            MessageContentType.AUDIO,
            MessageContentType.VOICE,
            MessageContentType.FILE,
            -> possibleActions += MessageContextMenuActions.FORWARD

            else -> {}
        }
    }
    // With the guards met, a null unsend time (no window) or a positive one gives UNSEND; 0 or
    // less gives DELETE. Example: a 300 s window on a message 400 s old gives -100_000, clamped to
    // 0, so DELETE.
    if (chatPermissions.canUnsend && !messageEntity.isDeleted() && !isDecryptionError && !isMessageFromMe && delivered) {
        val remainingUnsendTime = messageEntity.getRemainingUnsendTime()
        if (remainingUnsendTime != null && remainingUnsendTime <= 0) {
            possibleActions += MessageContextMenuActions.DELETE
        } else {
            possibleActions += MessageContextMenuActions.UNSEND
        }
    } else if (messageEntity.localEcho?.state == LocalEchoState.FAILURE &&
        messageEntity.localEcho?.isDismissed == false
    ) {
        // Reached only when the unsend branch is skipped. The local echo must have state FAILURE
        // and isDismissed exactly false, so a null flag does not qualify.
        possibleActions += MessageContextMenuActions.DELETE_PENDING
    }
    // At most one of CANCEL_SEND_RETRY, SEND_RETRY and CANCEL is added. An error status that is
    // retrying wins over one that can retry, and CANCEL applies only to Pending.
    val messageStatus = MessageSendStatus2.fromMessage(messageEntity)
    if ((messageStatus as? MessageSendStatus2.ErrorStatus)?.isRetrying == true) {
        possibleActions += MessageContextMenuActions.CANCEL_SEND_RETRY
    } else if ((messageStatus as? MessageSendStatus2.ErrorStatus)?.canRetry == true) {
        possibleActions += MessageContextMenuActions.SEND_RETRY
    } else if (messageStatus is MessageSendStatus2.Pending) {
        possibleActions += MessageContextMenuActions.CANCEL
    }
    // Added after all status-based actions, so it follows them in the menu.
    possibleActions += MessageContextMenuActions.REPORT_A_PROBLEM
    if (FeatureFlags.isDeveloperMode) {
        // DEV_INFO and DECRYPTION_RETRY appear only in developer mode. DECRYPTION_RETRY also needs
        // isMessageFromMe and a decryption error.
        if (isDecryptionError && isMessageFromMe) possibleActions += MessageContextMenuActions.DECRYPTION_RETRY
        // DEV_INFO is added last whenever developer mode is on, after any DECRYPTION_RETRY.
        possibleActions += MessageContextMenuActions.DEV_INFO
    }

    // Returned as a PersistentList, which fits MessageContextMenu's ImmutableList parameter.
    return possibleActions.toPersistentList()
}

/**
 * Returns the milliseconds left in the edit window, counted from the message timestamp and clamped
 * at 0, or null when no EditWindow feature is found. Example: a 900 s window on a message 60_000
 * ms old gives 900_000 - 60_000 = 840_000.
 */
fun Message2.getRemainingEditTime(): Long? {
    val bridgeProtocol = this.bridgeKey.protocol()
    val chatFeatures = getChatFeatures(bridgeProtocol)
    // Without a known protocol, the first edit window found for any protocol is used.
    val editWindowFeature = if (bridgeProtocol == null) {
        // The map's iteration order decides which protocol's window wins when several define one.
        chatFeatures.features.entries.firstNotNullOfOrNull { (_, featureHolder) ->
            featureHolder.firstOrNull { it is Feature.EditWindow }
        } as? Feature.EditWindow
    } else {
        // For a known protocol only its own items are searched, and a missing entry gives null.
        chatFeatures.features[bridgeProtocol]
            ?.items
            ?.firstOrNull { it is Feature.EditWindow } as? Feature.EditWindow
    }
    val editWindowSecondsFeature = editWindowFeature?.seconds
    val editWindowRemainingMs = editWindowSecondsFeature?.let {
        // timestamp is subtracted from System.currentTimeMillis, so it is read as epoch
        // milliseconds. The window length in seconds is scaled to milliseconds before subtracting
        // the message's age.
        val globalEditWindowEndsAt = (it.toInt() * 1_000) - (System.currentTimeMillis() - this.timestamp)
        // Clamping turns an expired window into 0 rather than a negative value. Callers treat 0 as
        // closed and null as no limit.
        globalEditWindowEndsAt.coerceAtLeast(minimumValue = 0).toLong()
    }
    return editWindowRemainingMs
}

/**
 * Same calculation as getRemainingEditTime but for UnsendWindow. It reads the wall clock on every
 * call, so the once-per-second countdown sees the value fall each tick.
 */
fun Message2.getRemainingUnsendTime(): Long? {
    val bridgeProtocol = this.bridgeKey.protocol()
    val chatFeatures = getChatFeatures(bridgeProtocol)
    // Without a known protocol, the first unsend window found for any protocol is used.
    val unsendWindowFeature = if (bridgeProtocol == null) {
        // As with the edit window, map iteration order decides which protocol's window is used.
        chatFeatures.features.entries.firstNotNullOfOrNull { (_, featureHolder) ->
            featureHolder.firstOrNull { it is Feature.UnsendWindow }
        } as? Feature.UnsendWindow
    } else {
        // For a known protocol only its own items are searched, and a missing entry gives null.
        chatFeatures.features[bridgeProtocol]
            ?.items
            ?.firstOrNull { it is Feature.UnsendWindow } as? Feature.UnsendWindow
    }
    val unsendWindowSecondsFeature = unsendWindowFeature?.seconds
    val unsendWindowRemainingMs = unsendWindowSecondsFeature?.let {
        // Example: a 120 s window on a message 30_000 ms old gives 120_000 - 30_000 = 90_000,
        // shown in the menu as "1:30".
        val globalUnsendWindowEndsAt = (it.toInt() * 1_000) - (System.currentTimeMillis() - this.timestamp)
        // Values at or below 0 become 0, which makes the UNSEND row hide and buildAvailableActions
        // choose DELETE.
        globalUnsendWindowEndsAt.coerceAtLeast(minimumValue = 0).toLong()
    }
    return unsendWindowRemainingMs
}
