/*
 * Builds one inbox list row in Compose. InboxItem lays out caller-supplied slots in a row that has
 * an indicator-width column at each side, and the other composables produce the title, member and
 * preview text placed in those slots. PreviewLine builds two things that are linked only by string
 * ids: an annotated string of inline-content ids, and a map of inline content keyed by those same
 * ids. The style helpers read MaterialTheme, so they must be called during composition.
 * formatOverflowText provides the plural "and N others" endings used by MembersPreview.
 */
package com.fenlavel.compose.listitems

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.android.R
import com.fenlavel.compose.search.view.rememberHighlightedNames
import com.fenlavel.compose.search.view.rememberHighlightedText
import com.fenlavel.theme.BeeperDimens
import kotlinx.collections.immutable.ImmutableList
import app.inbox.MessageStatus
import app.inbox.PreviewUser
import app.inbox.TypingUsers
import preview.inlineContentId
import preview.rememberTypingInlineContent
import app.text.joinEnumeration
import typography.toTitleStyle

/**
 * Module-wide row height. InboxItem itself takes its height from its padding parameter.
 */
internal val ItemHeight = 55.dp

/**
 * Slots are placed left to right: background sits in the start indicator column, then titleSlot,
 * then a column holding trailingSlot above contentSlot, then leadingSlot, then an end spacer. A
 * null onLongClick leaves the row with only a plain click.
 */
@Composable
@JvmName("InboxItem")
fun InboxItem(
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    background: (@Composable BoxScope.() -> Unit)?,
    leadingSlot: @Composable BoxScope.() -> Unit,
    titleSlot: @Composable BoxScope.() -> Unit,
    trailingSlot: @Composable ColumnScope.() -> Unit,
    contentSlot: @Composable ColumnScope.() -> Unit,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    padding: Dp = BeeperDimens.listItemHeight,
    selected: Boolean = false,
    compact: Boolean = false,
    enabled: Boolean = true,
) {
    val fullWidth = Modifier.fillMaxWidth()
    // A selected row gets heightIn(min = padding) and can grow taller than padding; any other row
    // is pinned to exactly padding. The background is applied before combinedClickable, so the
    // click indication draws over the colour.
    Row(
        modifier =
            (if (selected) fullWidth.heightIn(min = padding) else fullWidth.height(padding))
                .background(backgroundColor, RectangleShape)
                .combinedClickable(onLongClick = onLongClick, onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Fixed-width indicator column at the start of the row
        Box(
            modifier = Modifier.width(BeeperDimens.indicatorWidth).align(Alignment.CenterVertically),
            contentAlignment = Alignment.Center,
        ) {
            // When background is null, the column stays empty but still takes its full width.
            background?.invoke(this)
        }
        // This box is always padding tall and aligned to the top, so titleSlot stays centred in
        // the first band even when a selected row grows.
        Box(modifier = Modifier.height(padding).align(Alignment.Top)) {
            // The 2.dp bottom padding moves the centred title up by about 1.dp.
            Box(modifier = Modifier.padding(bottom = 2.dp).align(Alignment.Center)) {
                titleSlot()
            }
        }
        Spacer(Modifier.width(BeeperDimens.avatarSpacing))
        // In compact mode the inner row wraps its content and is centred vertically. Otherwise it
        // takes all remaining width through weight.
        Row(
            modifier = if (compact) Modifier.align(Alignment.CenterVertically) else Modifier.weight(1f, fill = true),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted column takes whatever width leadingSlot leaves over, so leadingSlot is
            // measured at its natural size.
            Column(
                modifier = Modifier.weight(1f, fill = true),
                verticalArrangement = if (compact) Arrangement.Center else Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The top spacer keeps trailingSlot off the upper edge in both modes.
                Spacer(Modifier.height(BeeperDimens.verticalSpacing))
                trailingSlot()
                contentSlot()
                // In compact mode a fixed spacer balances the top spacer around centred content.
                // Otherwise a weighted spacer takes the leftover height, which pushes the content
                // to the top.
                if (compact) {
                    Spacer(Modifier.height(BeeperDimens.verticalSpacing))
                } else {
                    Spacer(Modifier.weight(1f, fill = true))
                }
            }
            Box { leadingSlot() }
        }
        // Mirrors the start indicator column so the content is inset equally on both sides.
        Spacer(Modifier.width(BeeperDimens.indicatorWidth))
    }
}

/**
 * Single line with the default clip overflow, so long text is cut off rather than ellipsized.
 */
@Composable
fun RowScope.Title(text: String, style: TextStyle) {
    Text(
        text = text,
        modifier = Modifier.align(Alignment.CenterVertically),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = 1,
        style = style,
    )
}

/**
 * labelSmall is used when selected and labelLarge otherwise, through badgeStyle.
 */
@Composable
fun RowScope.Caption(text: String, selected: Boolean) {
    Title(text, badgeStyle(selected))
}

/**
 * Shows member names as an enumeration that ends in a plural overflow phrase. When roomName is
 * given, the names are highlighted against it.
 */
@Composable
fun RowScope.MembersPreview(userCount: Long?, displayNames: ImmutableList<String>, roomName: String?) {
    val context = LocalContext.current
    // A given userCount is reduced by one, so 5 becomes 4. Without a userCount, the number of
    // names is used, so three names give 3.
    val totalUsers = if (userCount != null) userCount - 1L else displayNames.size.toLong()
    val text =
        if (roomName == null) {
            // The remember is keyed on the names and the total only. context is captured from the
            // first composition of these keys.
            remember(displayNames, totalUsers) {
                joinEnumeration(ArrayList(displayNames.map { AnnotatedString(it) }), context, totalUsers) { count ->
                    formatOverflowText(displayNames, context, count)
                }
            }
        } else {
            val highlightColor = MaterialTheme.colorScheme.onSurface
            // The overflow lambda is remembered so that rememberHighlightedNames receives the same
            // instance while the names and context stay unchanged.
            val overflow =
                remember(displayNames, context) {
                    { count: Long -> formatOverflowText(displayNames, context, count) }
                }
            rememberHighlightedNames(highlightColor, roomName, displayNames, totalUsers, overflow)
        }
    // Takes the rest of the row and ellipsizes after two lines.
    Text(
        text = text,
        modifier = Modifier.weight(1f),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = previewStyle(),
    )
}

/**
 * alignByBaseline lines this row up with its siblings in the parent row by first baseline.
 * roomName here is displayed after formattedRoomName in the same title style.
 */
@Composable
internal fun RowScope.FormattedTitle(
    modifier: Modifier,
    formattedRoomName: AnnotatedString,
    roomName: String? = null,
    inboxCategory: InboxFilter,
    selected: Boolean,
) {
    Row(
        modifier = modifier.alignByBaseline(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ProvideTextStyle gives both Text calls the selected or unselected title style without
        // passing it to each one.
        ProvideTextStyle(titleStyle(selected)) {
            Text(text = formattedRoomName, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (roomName != null) {
                Text(text = roomName, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/**
 * For the five search-type filters, the filter's matchedQuery is highlighted inside roomName in
 * onSurface colour. Every other filter gets the plain name.
 */
@Composable
internal fun RowScope.InboxTitle(
    modifier: Modifier = Modifier,
    roomName: String,
    subtitle: String? = null,
    inboxCategory: InboxFilter,
    selected: Boolean,
) {
    // Search-like categories highlight their query inside the room name
    val formattedRoomName =
        when (inboxCategory) {
            is InboxFilter.SearchedChats ->
                rememberHighlightedText(
                    content = roomName,
                    query = inboxCategory.matchedQuery,
                    highlightColor = MaterialTheme.colorScheme.onSurface,
                )
            is InboxFilter.ShareSearchedChats ->
                rememberHighlightedText(
                    content = roomName,
                    query = inboxCategory.matchedQuery,
                    highlightColor = MaterialTheme.colorScheme.onSurface,
                )
            is InboxFilter.SearchedOtherContacts ->
                rememberHighlightedText(
                    content = roomName,
                    query = inboxCategory.matchedQuery,
                    highlightColor = MaterialTheme.colorScheme.onSurface,
                )
            is InboxFilter.ManageLabelSearchedChats ->
                rememberHighlightedText(
                    content = roomName,
                    query = inboxCategory.matchedQuery,
                    highlightColor = MaterialTheme.colorScheme.onSurface,
                )
            is InboxFilter.SearchedInGroups ->
                rememberHighlightedText(
                    content = roomName,
                    query = inboxCategory.matchedQuery,
                    highlightColor = MaterialTheme.colorScheme.onSurface,
                )
            else -> AnnotatedString(roomName)
        }
    // subtitle is passed on as FormattedTitle's roomName, so it is shown after the formatted name.
    FormattedTitle(
        modifier = modifier,
        formattedRoomName = formattedRoomName,
        roomName = subtitle,
        inboxCategory = inboxCategory,
        selected = selected,
    )
}

/**
 * Segments are emitted in a fixed order: a "Reminder" pill when archived, typing avatars and dots,
 * the status icon, the sender avatar, a microphone icon when muted, and finally the preview text.
 */
@Composable
internal fun RowScope.PreviewLine(
    preview: String,
    user: PreviewUser?,
    typing: Boolean,
    unread: Boolean,
    status: MessageStatus?,
    typingUsers: TypingUsers?,
    pinned: Boolean,
    muted: Boolean,
    archived: Boolean,
) {
    // The "Reminder" label is measured once per style so the pill's placeholder can be sized to
    // the text.
    val textMeasurer = rememberTextMeasurer()
    val reminderStyle = MaterialTheme.typography.labelSmall.copy(color = Color.White, lineHeight = 16.sp)
    val reminderSize = remember(reminderStyle) { textMeasurer.measure("Reminder", reminderStyle).size }

    val text =
        remember(typingUsers, status, unread, preview, user, pinned, typing, archived, muted) {
            buildAnnotatedString {
                if (archived) {
                    appendInlineContent("reminderIndicator")
                }
                // A null typingUsers is treated as no one typing.
                var users = typingUsers?.users ?: emptyList()
                // Put the sender first among the typing users
                if (!pinned && user != null && users.contains(user)) {
                    users = listOf(user) + users.filter { it != user }
                }
                if (users.isNotEmpty()) {
                    // A pinned row shows only the typing dots, without avatars.
                    if (!pinned) {
                        users.forEachIndexed { index, typingUser ->
                            appendInlineContent(inlineContentId(typingUser), typingUser.name.orEmpty())
                            // Spacers go only between avatars, so three typing users give two
                            // spacers.
                            if (index < users.size - 1) {
                                appendInlineContent("avatarSpacer")
                            }
                        }
                    }
                    appendInlineContent("typingDots")
                }
                // && binds tighter than ||. The icon appears when there is a status and the row is
                // unread, or whenever the status is Failed, even on a read row.
                if (status != null && unread || status is MessageStatus.Failed) {
                    appendInlineContent("statusImage")
                }
                // The sender avatar is skipped when the row is pinned, there is no sender, typing
                // is true, or the sender equals the last typing avatar. For example, if only S is
                // typing, [S] ends with S, so S is not appended a second time.
                if (!pinned && user != null && !typing && user != users.lastOrNull()) {
                    appendInlineContent(inlineContentId(user))
                    appendInlineContent("avatarSpacer")
                }
                if (muted) {
                    appendInlineContent("transcriptionImage")
                }
                append(preview)
            }
        }

    // Avatar content is built for the sender and for every typing user together, so each avatar id
    // can be resolved.
    val allUsers = (user?.let { listOf(it) } ?: emptyList()) + (typingUsers?.users ?: emptyList())

    // Remembered per status. Pending and Sending share the pending icon, and Sent and Accepted
    // share the sent icon.
    val statusContent =
        remember(status) {
            val iconRes =
                when (status) {
                    is MessageStatus.Failed -> R.drawable.ic_message_error
                    MessageStatus.Delivered -> R.drawable.check_circle
                    MessageStatus.Pending -> R.drawable.ic_message_pending
                    MessageStatus.Sent, MessageStatus.Accepted -> R.drawable.ic_message_sent
                    MessageStatus.Sending -> R.drawable.ic_message_pending
                    null -> null
                }
            if (iconRes != null) {
                mapOf(
                    "statusImage" to
                        InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextBottom)) {
                            Icon(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                tint =
                                    if (status is MessageStatus.Failed) {
                                        MaterialTheme.colorScheme.error
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    },
                            )
                        },
                )
            } else {
                mapOf(
                    "statusImage" to
                        InlineTextContent(Placeholder(0.sp, 0.sp, PlaceholderVerticalAlign.TextCenter)) {},
                )
            }
        }

    // Avatars are 14.sp with 3.dp spacing between them.
    val avatarContent = rememberTypingInlineContent(users = allUsers, avatarSize = 14.sp, spacing = 3.dp)

    // The maps are merged with +, so on a duplicate id the entry from the later map replaces the
    // earlier one.
    val inlineContent =
        statusContent + avatarContent +
            mapOf(
                "transcriptionImage" to
                    InlineTextContent(Placeholder(16.sp, 16.sp, PlaceholderVerticalAlign.TextBottom)) {
                        TranscriptionIcon(status)
                    },
                "reminderIndicator" to
                    InlineTextContent(
                        Placeholder(
                            width = with(LocalDensity.current) { (10.dp.roundToPx() + reminderSize.width).toSp() },
                            height = with(LocalDensity.current) { reminderSize.height.toSp() },
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                        ),
                    ) {
                        // RoundedCornerShape(50) means 50 percent corners, which gives the pill
                        // fully round ends.
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(50)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(text = "Reminder", style = reminderStyle)
                        }
                    },
            )

    // Up to two lines, ellipsized, in the weighted remainder of the row.
    Text(
        text = text,
        modifier = Modifier.weight(1f, fill = true),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        inlineContent = inlineContent,
        style = previewStyle(),
    )
}

/** The microphone mark of a voice message's transcription, in the status icon's colour. */
@Composable
private fun TranscriptionIcon(status: MessageStatus?) {
    Icon(
        painter = painterResource(R.drawable.mic_24px),
        contentDescription = null,
        tint = if (status is MessageStatus.Failed) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * total picks the plural form and is also the formatted number. The one-name resource is used when
 * there is exactly one name, and the list resource otherwise. For example, one name with a total
 * of 3 uses the one-and-n-others plural with quantity 3.
 */
fun formatOverflowText(
    users: ImmutableList<String>,
    context: Context,
    total: Long,
): String =
    if (users.size == 1) {
        context.resources.getQuantityString(
            R.plurals.enumeration_ending_one_and_n_others,
            total.toInt(),
            total,
        )
    } else {
        context.resources.getQuantityString(
            R.plurals.enumeration_ending_list_and_n_others,
            total.toInt(),
            total,
        )
    }

@Composable
fun previewStyle(): TextStyle {
    // A 20.sp line height keeps two preview lines to 40.sp.
    return MaterialTheme.typography.bodyLarge.copy(lineHeight = 20.sp)
}

@Composable
fun titleStyle(selected: Boolean): TextStyle {
    return if (selected) {
        MaterialTheme.typography.titleSmall.toTitleStyle()
    } else {
        MaterialTheme.typography.titleMedium.toTitleStyle().copy(lineHeight = 20.sp)
    }
}

@Composable
fun badgeStyle(selected: Boolean): TextStyle {
    return if (selected) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelLarge
}
