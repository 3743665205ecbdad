/*
 * Renders the small footer under a chat message, choosing one status text from the inputs in
 * priority order: send failure first, then read receipts (named readers in groups, "seen" or
 * "listened to" otherwise), then delivered or sent. The chosen text lives in a remembered state
 * that the if/else chain assigns during composition, before the first AnimatedVisibility reads it
 * to show the status row. That row can add a read timestamp and an inline edited marker. When no
 * status text is set, a second animated row shows the reply count and/or an edited label instead.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenlavel.contacts.ContactState
import com.fenlavel.conversation.R
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReadReceipts
import com.fenlavel.database.persistent.messages.Message2
import com.fenlavel.database.persistent.messages.MessageType
import com.fenlavel.theme.BeeperDimens
import datetime.formatRelativeTimestamp
import features.ChatFeatures
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import timber.log.Timber
import typography.emphasized
import typography.withoutFontPadding

@Composable
fun ReadReceiptMssFooter(
    message: Message2,
    chatFeature: ChatFeatures?,
    messageSendStatusInfo: MessageSendStatusInfo,
    receipts: ReadReceipts?,
    showDeliveredState: Boolean,
    showReadState: Boolean,
    showMssSuccess: Boolean,
    replyCount: Int,
    onReplyCountClick: () -> Unit,
    isGroupChat: Boolean,
    dateFormatter: TimeFormatter,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Missing receipts become an empty reader list and a zero timestamp, so the read branches
    // below are skipped.
    val readReceiptsUsers = receipts?.readers ?: emptyList()
    val timestamp = receipts?.mostRecentTimestamp ?: 0L

    // True as soon as read state is enabled and at least one reader exists; a single reader is
    // enough.
    val readByMultipleUsers = showReadState && readReceiptsUsers.isNotEmpty()

    // Keyed on the inputs that pick a branch, so a change in any of them resets the text to null
    // before the chain below assigns it again.
    val text = remember(
        messageSendStatusInfo is MessageSendStatusInfo.Failed,
        showDeliveredState,
        showMssSuccess,
        readByMultipleUsers,
    ) {
        mutableStateOf<String?>(null)
    }

    var showTimestamp = false
    var textColor = MaterialTheme.colorScheme.onSurfaceVariant

    if (messageSendStatusInfo is MessageSendStatusInfo.Failed) {
        // The failure text takes the message's debugId, and red error colouring overrides the
        // default colour for both this text and the edited bullet.
        text.value = messageSendStatusInfo.userFacingErrorMessage(message.debugId)
        textColor = MaterialTheme.colorScheme.error
    } else if (readByMultipleUsers && isGroupChat) {
        // Each reader is collected as Compose state, so a change to any reader's contact data
        // recomposes the footer.
        val readers = readReceiptsUsers.map { it.collectAsState().value }
        // Keyed on the resolved reader values, so the name list is rebuilt only when a reader's
        // state changes.
        val readByText = remember(readers) {
            if (readers.isEmpty()) {
                null
            } else {
                // Readers that are not resolved contacts get no name, but they still count in
                // readReceiptsUsers.size for the totals below.
                val knownReaders = readers.mapNotNull { it as? ContactState.Contact }
                val firstNames = knownReaders.mapNotNull { it.displayName.split(" ").firstOrNull() }
                // Readers sharing a first name get the initial of their last name appended
                val duplicateFirstNames = firstNames.filter { name -> firstNames.count { it == name } > 1 }
                // For example, "Anna Berg", "Anna Cole" and "Ben Dale" become "Anna B", "Anna C"
                // and "Ben".
                val names = knownReaders.take(12).map { reader ->
                    val nameParts = reader.displayName.split(" ")
                    val firstName = nameParts.firstOrNull()
                    val lastName = nameParts.getOrNull(1)
                    if (firstName in duplicateFirstNames) {
                        // A duplicate first name with no second word stays as the bare first name.
                        firstName + (lastName?.firstOrNull()?.let { " $it" } ?: "")
                    } else {
                        // A blank first word, such as from a display name that starts with a
                        // space, falls back to the whole display name, then to the reader id with
                        // a logged warning.
                        firstName?.takeIf { it.isNotBlank() }
                            ?: reader.displayName.takeIf { it.isNotBlank() }
                            ?: run {
                                Timber.tag("RRMSSFooter").w(
                                    "Read receipt footer: missing/empty displayName (${reader.displayName}) for user ${reader.id}",
                                )
                                reader.id
                            }
                    }
                }
                // At most three names are shown.
                val shownNames = names.take(3)
                // With no known names, a total count is shown instead. Otherwise the hidden
                // readers are counted: 5 readers with 3 names gives a plural "others" suffix for
                // 2, and 3 readers with 3 names gives an empty suffix.
                val othersText = if (shownNames.isEmpty()) {
                    context.getString(R.string.read_by_count, readReceiptsUsers.size)
                } else {
                    (readReceiptsUsers.size - shownNames.size)
                        .takeIf { it > 0 }
                        ?.let { context.resources.getQuantityString(R.plurals.read_by_others_count, it, it) }
                        ?: ""
                }
                // The names are joined with the separator string, and the "others" suffix is added
                // right after the last name.
                context.getString(
                    R.string.read_by,
                    shownNames.joinToString(context.getString(R.string.read_by_separator)) + othersText,
                )
            }
        }
        text.value = readByText
        // Group read lists never get a timestamp.
        showTimestamp = false
    } else if (readByMultipleUsers) {
        // Voice and audio messages say "listened to"; every other type says "seen". The non-group
        // branch also appends the read timestamp.
        text.value = when (message.type) {
            MessageType.VOICE,
            MessageType.AUDIO -> stringResource(R.string.listened_to)

            else -> stringResource(R.string.seen)
        }
        showTimestamp = true
    } else if (messageSendStatusInfo is MessageSendStatusInfo.ReadByStatus) {
        val readUserIds = messageSendStatusInfo.readUserIds
        // "Delivered" needs both a non-empty readUserIds list and showDeliveredState; failing
        // that, the sent text is used if showMssSuccess is set.
        if (!readUserIds.isNullOrEmpty() && showDeliveredState) {
            text.value = stringResource(R.string.delivered)
        } else if (showMssSuccess) {
            text.value = stringResource(R.string.send_done)
        }
    }

    // The row fades and expands in while a status text exists, and collapses when the text goes
    // back to null.
    AnimatedVisibility(
        visible = text.value != null,
        modifier = modifier,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = 18.dp)
                .padding(top = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val isFailed = messageSendStatusInfo is MessageSendStatusInfo.Failed
            // Failed messages can be tapped to show the full error text
            val enableMultilineMssFooter = remember { mutableStateOf(false) }
            // The text is one line with an ellipsis unless the message failed and the user has
            // tapped it. Incoming default-styled messages align it to the end.
            Text(
                text = text.value.orEmpty(),
                color = textColor,
                style = MaterialTheme.typography.labelSmall.emphasized().withoutFontPadding(),
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .clickable(enabled = isFailed) {
                            enableMultilineMssFooter.value = !enableMultilineMssFooter.value
                        },
                maxLines = if (enableMultilineMssFooter.value && isFailed) Int.MAX_VALUE else 1,
                textAlign = if (message.hasIncomingDefaultStyling) TextAlign.End else TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
            )

            if (showTimestamp) {
                // Uses the most recent read time from the receipts, in the device's default time
                // zone.
                val instant = Instant.ofEpochMilli(timestamp)
                val messageInstant = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
                val nowInstant = Instant.now()
                val nowDate = LocalDateTime.ofInstant(nowInstant, ZoneId.systemDefault())
                // Compares calendar dates, not elapsed time. A read at 23:50 yesterday seen at
                // 00:10 today gives 1, so the relative date format is used. abs also treats a
                // future timestamp like a past one.
                val daysBetween = abs(
                    ChronoUnit.DAYS.between(
                        messageInstant.toLocalDate(),
                        nowDate.toLocalDate(),
                    ).toInt(),
                )
                // When both dates fall on the same day, only the time is shown. Otherwise a
                // relative date with the full date is used.
                val formattedReadTimestamp =
                    if (daysBetween == 0) {
                        context.getString(
                            R.string.read_timestamp_today,
                            dateFormatter.formatTime(messageInstant),
                        )
                    } else {
                        context.formatRelativeTimestamp(
                            formatter = dateFormatter,
                            timestamp = messageInstant,
                            thisYearShowFullDate = true,
                            shorten = false,
                        )
                    }

                // A 3.5 dp start gap separates the timestamp from the status text.
                Text(
                    text = formattedReadTimestamp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall.withoutFontPadding(),
                    modifier = Modifier.wrapContentSize().padding(start = 3.5.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // While a status text is visible, the edited marker joins that row after a bullet, in
            // the primary colour.
            if (message.isLocallyEdited()) {
                Text(
                    text = " • ",
                    modifier = Modifier.wrapContentWidth(),
                    color = textColor,
                    style = MaterialTheme.typography.labelSmall.emphasized().withoutFontPadding(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = stringResource(R.string.edited),
                    modifier = Modifier.wrapContentWidth(),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall.emphasized().withoutFontPadding(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }

    // The start padding is 4 dp for incoming default-styled messages; otherwise it depends on
    // whether the chat is a group.
    val startPadding = if (message.hasIncomingDefaultStyling) {
        4.dp
    } else if (isGroupChat) {
        BeeperDimens.groupChatFooterStartPadding
    } else {
        BeeperDimens.footerStartPadding
    }

    // Shown only when no status text is set, so outside of animations this row and the status row
    // are never visible together. The caller's modifier is reused here with extra padding.
    AnimatedVisibility(
        visible = text.value == null && (message.isLocallyEdited() || replyCount > 0),
        modifier = modifier.padding(start = startPadding, top = 2.dp),
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            // The reply count uses the chat feature's accent colour, or the theme primary when
            // there is none. Tapping it calls onReplyCountClick.
            if (replyCount > 0) {
                Text(
                    text =
                        pluralStringResource(
                            R.plurals.reply_with_count_format,
                            replyCount,
                            replyCount,
                        ),
                    color = chatFeature?.accentColor() ?: MaterialTheme.colorScheme.primary,
                    modifier = Modifier.clickable(onClick = onReplyCountClick),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelSmall.emphasized().withoutFontPadding(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The 6 dp spacer is added only when both the reply count and the edited label are
                // present.
                if (message.isLocallyEdited()) Spacer(Modifier.width(6.dp))
            }

            // Here the edited label uses the muted colour and the non-emphasized style, unlike the
            // inline marker in the status row.
            if (message.isLocallyEdited()) {
                Text(
                    text = stringResource(R.string.edited),
                    modifier = Modifier.wrapContentWidth(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall.withoutFontPadding(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
