/*
 * Chooses the status line shown under a message and animates it in and out, with a reply indicator
 * in the same place when there is no status. A remembered block maps the send state, read receipts
 * and display flags to an MssFooterText. Failures give error strings. Group reads give a "seen by"
 * list of names, and other cases give seen, delivered, sent or sending. A null text hides the
 * status row and can make room for the reply indicator, so the two never show text at the same
 * time.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.bridge.protocols.BridgeSpec
import app.config.BuildFlags
import com.fenlavel.android.R
import com.fenlavel.chat.booper.onboarding.login.ReplyIndicatorLambda
import com.fenlavel.contacts.ContactState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.theme.Dimensions

@Composable
internal fun MessageSendStatusFooter(
    message: MessageEntity,
    networkInfo: BridgeSpec,
    messageSendStatusInfo: MessageSendState,
    rrReceipts: Receipts?,
    shouldDisplayDelivered: Boolean,
    shouldDisplayReceipts: Boolean,
    showMessageSent: Boolean,
    replyCount: Int?,
    onReplyCountClick: () -> Unit,
    isGroup: Boolean,
    dateFormatter: TimeFormatter,
    hasBeenPending: Boolean,
    onSeenByClicked: (Rect) -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // Receipts is empty when rrReceipts is null, and lastSeenTs then falls back to 0.
    val receipts = rrReceipts?.contacts?.toList() ?: emptyList()
    val lastSeenTs = rrReceipts?.readTimestamp ?: 0L
    // A seen state needs both the caller's flag and at least one reader.
    val isSeenBy = shouldDisplayReceipts && receipts.isNotEmpty()
    // Each reader's state is collected so that a contact finishing loading recomposes this footer.
    // Because the list is a key of remember below, it also rebuilds the footer text.
    val contactStates = receipts.map { it.participant.state.collectAsState().value }

    // The text is recomputed only when one of these keys changes, not on every recomposition.
    val footer = remember(
        messageSendStatusInfo,
        showMessageSent,
        isSeenBy,
        shouldDisplayDelivered,
        contactStates,
        hasBeenPending,
    ) {
        when (messageSendStatusInfo) {
            is MessageSendState.FailureState -> {
                val messageId = message.debugId
                with(messageSendStatusInfo) {
                    // The debug detail is preferred over the error when both are set.
                    val contentForDebug = debug ?: error
                    // The detail is appended only in builds with BuildFlags.isEverythingDebug. For
                    // example, a detail of "timeout" adds ". timeout" to the chosen string.
                    val infix = if (BuildFlags.isEverythingDebug) {
                        contentForDebug?.let { ". $it" } ?: ""
                    } else {
                        ""
                    }
                    // Checks run in order: a lost worker wins, then a debug detail, then an error,
                    // then the edit flag.
                    val message =
                        when {
                            isLostWorker ->
                                context.getString(R.string.mss_message_send_cancelled)

                            debug != null ->
                                when {
                                    // Retrying strings never carry the debug infix. With
                                    // canAutoRetry set they report bad connectivity.
                                    isRetrying ->
                                        if (canAutoRetry) {
                                            context.getString(R.string.mss_bad_connectivity_retrying)
                                        } else {
                                            context.getString(R.string.mss_retrying)
                                        }

                                    else -> {
                                        val message =
                                            if (canAutoRetry) {
                                                qs.a_2.a.f(
                                                    "Map MSS failure to Bad connectivity: ${debug} for $messageId",
                                                )
                                                context.getString(R.string.mss_bad_connectivity)
                                            } else {
                                                qs.a_2.a.f(
                                                    "Map MSS failure to generic Message Not Sent: ${debug} for $messageId",
                                                )
                                                context.getString(R.string.mss_message_not_sent)
                                            }
                                        message + infix
                                    }
                                }

                            // This branch is reached only when debug is null.
                            error != null -> {
                                qs.a_2.a.f(
                                    "Map MSS failure to generic failure message, isEdit=$isEdit, error=$error",
                                )
                                val message =
                                    if (isEdit) {
                                        context.getString(R.string.mss_failed_to_edit)
                                    } else {
                                        context.getString(R.string.mss_not_delivered)
                                    }
                                message + infix
                            }

                            // Neither debug nor error is set here, so only the edit flag decides
                            // the string.
                            isEdit -> context.getString(R.string.mss_failed_to_edit) + infix
                            else -> context.getString(R.string.mss_not_delivered) + infix
                        }
                    MssFooterText(
                        text = message,
                        isError = true,
                        showTimestamp = false,
                        clickableSeenBy = false,
                    )
                }
            }

            else ->
                if (isGroup && isSeenBy) {
                    // If no states are present, the remember block returns a hidden footer at
                    // once. Otherwise, readers whose state is not ContactState.Contact are dropped
                    // here, because they have not loaded yet.
                    contactStates
                        .ifEmpty {
                            return@remember MssFooterText(
                                text = null,
                                isError = false,
                                showTimestamp = false,
                                clickableSeenBy = false,
                            )
                        }.mapNotNull {
                            val contact =
                                when (it) {
                                    is ContactState.Contact -> it
                                    else -> {
                                        qs.a_2.a.m("RRMSSFooter")
                                        qs.a_2.a.f(
                                            "Read receipt footer: contact not loaded yet for user ${it.id}",
                                        )
                                        null
                                    }
                                }
                            contact
                        }.let { contacts ->
                            val firstNames =
                                contacts
                                    .mapNotNull { it.displayName.split(" ", limit = 6).firstOrNull() }

                            // First names shared by several readers get the initial of the next name part.
                            val nameDuplicates =
                                firstNames
                                    .filter { first -> firstNames.count { it == first } > 1 }

                            // At most 12 readers are formatted and 3 names kept. For example, "Ann
                            // Lee", "Ann Roe" and "Bo Kim" become "Ann L", "Ann R" and "Bo".
                            contacts
                                .take(12)
                                .map { contact ->
                                    val displayName = contact.displayName
                                    val parts = displayName.split(" ", limit = 6)
                                    val namePart = parts.firstOrNull()
                                    // This is a space plus the first character of the second word,
                                    // or empty for a one-word name.
                                    val lastName = parts.getOrNull(1)?.firstOrNull()?.let { " $it" } ?: ""
                                    when {
                                        !namePart.isNullOrBlank() && namePart in nameDuplicates -> namePart + lastName
                                        !namePart.isNullOrBlank() -> namePart
                                        // A name with a leading space, such as " Ann", splits to a
                                        // blank first part, so the whole display name is used.
                                        displayName.isNotBlank() -> displayName
                                        else -> {
                                            qs.a_2.a.m("RRMSSFooter")
                                            qs.a_2.a.c(
                                                "Read receipt footer: missing/empty displayName ($displayName) for user ${contact.id}",
                                            )
                                            // With no usable name at all, the contact id is shown
                                            // instead.
                                            contact.id
                                        }
                                    }
                                }.take(3)
                                .let { parts ->
                                    val likeSuffix =
                                        if (parts.isEmpty()) {
                                            // When no names are available, every reader is counted
                                            // in the "others" string.
                                            context.getString(R.string.enumeration_n_others_only, receipts.size)
                                        } else {
                                            // Unloaded readers count as others too. With 5
                                            // receipts and 3 names shown, the quantity string is
                                            // built for 2.
                                            val count = receipts.size - parts.size
                                            if (count > 0) {
                                                context.resources.getQuantityString(R.plurals.enumeration_ending_one_and_n_others, count, count)
                                            } else {
                                                ""
                                            }
                                        }
                                    val what = parts.joinToString(context.getString(R.string.enumeration_separator))
                                    // Names become clickable only when at least one is shown.
                                    MssFooterText(
                                        text = context.getString(R.string.mss_seen_by, what + likeSuffix),
                                        clickableSeenBy = parts.isNotEmpty(),
                                        isError = false,
                                        showTimestamp = false,
                                    )
                                }
                        }
                } else if (isSeenBy) {
                    // Outside groups the plain seen text shows a timestamp, which is lastSeenTs.
                    MssFooterText(
                        text = context.getString(R.string.mss_seen),
                        isError = false,
                        showTimestamp = true,
                        clickableSeenBy = false,
                    )
                } else {
                    when (messageSendStatusInfo) {
                        is MessageSendState.SuccessState -> {
                            // "Delivered" needs a non-empty deliveredToUsers list and the display
                            // flag. Otherwise "sent" shows only if showMessageSent is set, and a
                            // null text hides the row.
                            val text =
                                if (!messageSendStatusInfo.deliveredToUsers.isNullOrEmpty() &&
                                    shouldDisplayDelivered
                                ) {
                                    context.getString(R.string.mss_delivered)
                                } else if (showMessageSent) {
                                    context.getString(R.string.mss_sent)
                                } else {
                                    null
                                }
                            MssFooterText(
                                text = text,
                                isError = false,
                                showTimestamp = false,
                                clickableSeenBy = false,
                            )
                        }

                        is MessageSendState.PendingLocalState -> {
                            // The blocked flag matters only once the message has been pending.
                            // Before that, the text is always the plain sending string.
                            val text =
                                when {
                                    hasBeenPending && messageSendStatusInfo.blocked ->
                                        context.getString(R.string.mss_blocked_send)

                                    hasBeenPending ->
                                        context.getString(R.string.mss_still_sending)

                                    else -> context.getString(R.string.mss_sending)
                                }
                            MssFooterText(
                                text = text,
                                isError = false,
                                showTimestamp = false,
                                clickableSeenBy = false,
                            )
                        }

                        else ->
                            MssFooterText(
                                text = null,
                                isError = false,
                                showTimestamp = false,
                                clickableSeenBy = false,
                            )
                    }
                }
        }
    }

    val contentColor =
        when (footer.isError) {
            true -> MaterialTheme.colorScheme.error
            else -> MaterialTheme.colorScheme.onSurfaceVariant
        }

    // The status row is visible only while the footer has text.
    androidx.compose.animation.AnimatedVisibility(
        visible = footer.text != null,
        modifier = modifier,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        MessageFooterContent(
            sendState = messageSendStatusInfo,
            clickableSeenBy = footer.clickableSeenBy,
            onNamesClicked = onSeenByClicked,
            text = footer.text,
            message = message,
            contentColor = contentColor,
            includeTimestamp = footer.showTimestamp,
            lastSeenTsMillis = lastSeenTs,
            context = context,
            dateFormatter = dateFormatter,
        )
    }

    // Start padding for the reply indicator: 4.dp for own messages, otherwise a group or non-group
    // size from Dimensions.
    val replyStartPadding =
        when {
            message.isSentByMe -> 4.dp
            isGroup -> Dimensions.sizeGroup
            else -> Dimensions.sizeTinyAlt
        }

    // The indicator shows only when there is no status text and the message is visibly edited, the
    // reply count is unknown, or the reply count is above zero. A count of 0 on an unedited
    // message hides it.
    androidx.compose.animation.AnimatedVisibility(
        visible = footer.text == null && (message.isEditedVisible() || replyCount == null || replyCount > 0),
        modifier =
            modifier.padding(
                start = replyStartPadding,
                top = 2.dp,
            ),
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        ReplyIndicatorLambda(
            replyCount,
            networkInfo,
            onReplyCountClick,
            message,
        )
    }
}
