/*
 * Builds the pieces of an inbox list row in Compose: a slot-based row layout, plus the title,
 * timestamp, member list and message preview texts that fill its slots. InboxItemLayout places a
 * fixed-width unread column, the avatar, a column that stacks topRow over bottomRow, and an action
 * button inside one clickable, optionally highlighted Row. The String overload of RoomTitle turns
 * a search category's query into highlighted text and then hands off to the AnnotatedString
 * overload, which takes its styling from getRoomTitleTextStyle. TextPreview builds one annotated
 * string with inline placeholders for typing avatars, dots, a send-status image and the author
 * avatar, and pairs it with an inline content map whose ids must match those placeholders.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.chat.booper.R
import theme.AppTheme
import com.fenlavel.compose.search.view.highlightedDisplayNames
import com.fenlavel.compose.search.view.rememberHighlightedText
import com.fenlavel.model.MessageSendStatus
import com.fenlavel.model.TypingUsers
import com.fenlavel.model.User
import com.fenlavel.model.inlineContentId
import com.fenlavel.model.typingUserList
import com.fenlavel.model.userInlineContent
import com.fenlavel.theme.AppDimens
import kotlinx.collections.immutable.ImmutableList
import s4.inboxHighlightColor
import s4.toTitleStyle
import v4.joinWithOverflow

/**
 * The row is exactly itemHeight tall unless allowHeightGrow is set, in which case itemHeight
 * becomes a minimum. The avatar box still uses a fixed itemHeight anchored to the top, so in a
 * taller row the avatar stays in the top band. A null onLongClick leaves combinedClickable
 * handling taps only.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InboxItemLayout(
    highlight: Boolean = false,
    highlightColor: Color = inboxHighlightColor(),
    unreadIndicator: (@Composable BoxScope.() -> Unit)?,
    actionButton: @Composable BoxScope.() -> Unit,
    avatar: @Composable BoxScope.() -> Unit,
    topRow: @Composable ColumnScope.() -> Unit,
    bottomRow: @Composable ColumnScope.() -> Unit,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    itemHeight: Dp = AppDimens.inboxItemHeight,
    allowHeightGrow: Boolean = false,
    centerContentVertically: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let { if (allowHeightGrow) it.heightIn(min = itemHeight) else it.height(itemHeight) }
            .background(if (highlight) highlightColor else Color.Transparent)
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
    ) {
        // unread indicator
        Box(
            modifier = Modifier.width(AppDimens.inboxItemSideWidth).align(Alignment.CenterVertically),
            contentAlignment = Alignment.Center
        ) {
            // With a null indicator the box is still drawn at inboxItemSideWidth, so the avatar
            // and text sit in the same place whether or not the item is unread.
            unreadIndicator?.invoke(this)
        }
        // avatar
        Box(modifier = Modifier.height(itemHeight).align(Alignment.Top)) {
            // The avatar is centred in a top-anchored box of itemHeight and lifted slightly by the
            // 2dp bottom padding.
            Box(modifier = Modifier.padding(bottom = 2.dp).align(Alignment.Center)) {
                avatar()
            }
        }
        Spacer(modifier = Modifier.width(AppDimens.inboxAvatarSpacing))

        // In the default mode, weight(1f) gives this inner row all the width between the avatar
        // spacer and the trailing side spacer. In centred mode it is only aligned vertically
        // instead.
        Row(
            modifier = if (centerContentVertically) Modifier.align(Alignment.CenterVertically) else Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted column is measured after the unweighted action button, so the button
            // keeps its natural width and the text takes what is left.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = if (centerContentVertically) Arrangement.Center else Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(AppDimens.inboxContentPadding))
                // top
                topRow()
                // bottom
                bottomRow()

                // In top mode the weighted spacer soaks up the leftover height and pushes both
                // rows up. In centred mode, equal padding above and below plus Arrangement.Center
                // keeps them in the middle.
                if (centerContentVertically) {
                    Spacer(modifier = Modifier.height(AppDimens.inboxContentPadding))
                } else {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }

            Box {
                actionButton()
            }
        }

        // The trailing spacer matches the unread column's width, so the content has the same inset
        // on both sides.
        Spacer(modifier = Modifier.width(AppDimens.inboxItemSideWidth))
    }
}

@Composable
fun RowScope.InboxTimestamp(
    text: String,
    proMode: Boolean
) {
    // Pro mode uses the smaller labelSmall style, and the text stays on one line.
    val style = if (proMode) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelLarge
    Text(text = text, modifier = Modifier.align(Alignment.CenterVertically), color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, style = style)
}

@Composable
private fun RowScope.MembersPreview(memberCount: Long?, displayNames: ImmutableList<String>, highlightQuery: String? = null) {
    val context = LocalContext.current

    // Picks the plural for the hidden-member suffix: the "two" resource when exactly one name is
    // shown, otherwise the "more" resource. The Long count is cut to Int to choose the quantity.
    fun overflow(count: Long): CharSequence = if (displayNames.size == 1) context.resources.getQuantityString(R.plurals.inbox_item_members_preview_two, count.toInt(), count) else context.resources.getQuantityString(R.plurals.inbox_item_members_preview_more, count.toInt(), count)

    // the current user is not counted
    val membersLessUserCount = (memberCount?.minus(1) ?: displayNames.size.toLong())

    // Without a query the joined text is remembered per displayNames and member count. A null memberCount falls
    // back to displayNames.size with no subtraction, so 3 names give 3, while memberCount 5 gives
    // 4.
    val text = if (highlightQuery == null) {
        remember(displayNames, membersLessUserCount) {
            joinWithOverflow(displayNames.map { AnnotatedString(it) }, context, membersLessUserCount, ::overflow)
        }
    } else {
        // With a query, highlightedDisplayNames builds the text with the same overflow callback.
        // This branch is not wrapped in remember here.
        highlightedDisplayNames(MaterialTheme.colorScheme.onSurface, highlightQuery, displayNames, membersLessUserCount, ::overflow)
    }

    val style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 20.sp)
    // Names wrap to at most two lines and are then ellipsized.
    Text(text = text, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, overflow = TextOverflow.Ellipsis, maxLines = 2, style = style)
}

@Composable
fun RowScope.RoomTitle(modifier: Modifier = Modifier, formattedRoomName: AnnotatedString, network: String? = null, inboxCategory: InboxCategory, proMode: Boolean) {
    Row(
        modifier = modifier.alignByBaseline(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both the room name and the network suffix inherit this title style.
        ProvideTextStyle(getRoomTitleTextStyle(proMode)) {
            Text(
                text = formattedRoomName,
                color = when (inboxCategory) {
                    is InboxCategory.Muted -> MaterialTheme.colorScheme.onSurfaceVariant
                    else -> MaterialTheme.colorScheme.onSurface
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // A non-null network is shown after a bullet separator, for example " • irc". A null
            // network adds no second Text.
            network?.let { " \u2022 $it" }?.also {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun RowScope.RoomTitle(modifier: Modifier = Modifier, roomName: String, network: String? = null, inboxCategory: InboxCategory, proMode: Boolean) {
    // Each of the four search categories carries a query that is highlighted in the name. Every
    // other category shows the plain name.
    val formattedRoomName = when (inboxCategory) {
        is InboxCategory.Search -> rememberHighlightedText(
            MaterialTheme.colorScheme.onSurface,
            inboxCategory.query,
            roomName
        )

        is InboxCategory.ArchivedSearch -> rememberHighlightedText(
            MaterialTheme.colorScheme.onSurface,
            inboxCategory.query,
            roomName
        )

        is InboxCategory.LowPrioritySearch -> rememberHighlightedText(
            MaterialTheme.colorScheme.onSurface,
            inboxCategory.query,
            roomName
        )

        is InboxCategory.UnreadSearch -> rememberHighlightedText(
            MaterialTheme.colorScheme.onSurface,
            inboxCategory.query,
            roomName
        )

        else -> AnnotatedString(roomName)
    }

    RoomTitle(modifier = modifier, formattedRoomName = formattedRoomName, network = network, inboxCategory = inboxCategory, proMode = proMode)
}

@Composable
fun RowScope.TextPreview(
    preview: String,
    previewUser: User?,
    previewUserIsMe: Boolean,
    proMode: Boolean,
    mss: MessageSendStatus?,
    typingUsers: TypingUsers?,
    isDm: Boolean
) {
    // The keys cover every input read inside the builder, so the string is rebuilt whenever any of
    // them changes.
    val previewWithAvatarsAndMssIndicatorForPro = remember(
        typingUsers,
        previewUser,
        mss,
        proMode,
        preview,
        isDm,
        previewUserIsMe
    ) {
        buildAnnotatedString {
            // strips strikethrough tags and markdown emphasis markers
            val s = preview.replace("<del>(.*?)</del>".toRegex(), "$1").replace("(\\*\\*|\\*|__|_)(.*?)\\1".toRegex(), "$2")
            val typing = typingUsers?.let { typingUserList(it) } ?: emptyList()
            // the author of the preview is moved to the end of the typing avatars
            val allTypingAndAuthors = if (!isDm && previewUser != null && typing.contains(previewUser)) {
                typing.filter { it != previewUser } + listOf(previewUser)
            } else {
                typing
            }

            if (allTypingAndAuthors.isNotEmpty()) {
                // DMs get only the typing dots, without avatars.
                if (!isDm) {
                    for ((i, user) in allTypingAndAuthors.withIndex()) {
                        appendInlineContent(inlineContentId(user), user.displayName)
                        // spacer
                        if (i < allTypingAndAuthors.size - 1) {
                            appendInlineContent("avatarSpacer")
                        }
                    }
                }
                appendInlineContent("typingDots")
            }

            // && binds tighter than ||. The status image therefore shows for any send status in
            // pro mode, and for a Failed status in either mode.
            if (mss != null && proMode || mss is MessageSendStatus.Failed) {
                appendInlineContent("statusImage")
            }

            // The author avatar is skipped in DMs, for the current user, and when it is already
            // the last typing avatar. With nobody typing, lastOrNull is null, so a non-null author
            // always passes that last check.
            if (!isDm && previewUser != null && !previewUserIsMe && previewUser != allTypingAndAuthors.lastOrNull()) {
                appendInlineContent(inlineContentId(previewUser))

                // spacer
                appendInlineContent("avatarSpacer")
            }

            // Falls back to the raw preview when stripping leaves fewer than two characters. For
            // example, "**" strips to an empty string, so "**" is shown, and "_a_" strips to "a",
            // so "_a_" is shown.
            append(s.takeIf { it.length > 1 } ?: preview)
        }
    }

    // Every typing user and the preview author get inline entries, so each inlineContentId
    // appended above has a matching key. With map plus, a duplicate key takes the right-hand
    // (user) entry.
    val inlineUsers = (typingUsers?.let { typingUserList(it) } ?: emptyList()) + (previewUser?.let { listOf(it) } ?: emptyList())
    val inlineContent = mssIndicatorMap(mss) + userInlineContent(inlineUsers)
    // This is the same bodyLarge style with 20sp line height that MembersPreview builds inline.
    val style = RoomSummaryTextStyle

    Text(text = previewWithAvatarsAndMssIndicatorForPro, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant, overflow = TextOverflow.Ellipsis, maxLines = 2, inlineContent = inlineContent, style = style)
}

@Preview
@Composable
private fun LayoutPreview() {
    AppTheme {
        // The preview has no unread indicator and empty avatar and action slots, so only the two
        // text rows are visible.
        InboxItemLayout(
            unreadIndicator = null,
            actionButton = { },
            avatar = { },
            topRow = {
                Text(text = "My room")
            },
            bottomRow = {
                Text(text = "Preview text")
            },
            highlight = false,
            onClick = { },
            onLongClick = { },
            itemHeight = ItemHeight
        )
    }
}

val RoomSummaryTextStyle: TextStyle
    /**
     * The getter is composable and reads the current theme on each access rather than storing a
     * style.
     */
    @Composable get() = MaterialTheme.typography.bodyLarge.copy(lineHeight = 20.sp)

@Composable
fun getRoomTitleTextStyle(proMode: Boolean): TextStyle = if (proMode) {
    toTitleStyle(MaterialTheme.typography.titleSmall)
} else {
    toTitleStyle(MaterialTheme.typography.titleMedium).copy(lineHeight = 20.sp)
}
