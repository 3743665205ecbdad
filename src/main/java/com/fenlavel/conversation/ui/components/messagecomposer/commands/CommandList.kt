/*
 * Builds the rows of the message composer's suggestion list: user mentions, emoji, a whole-room
 * mention and a "No Results" row. Each row composable hands its own content to CommandItemWrapper,
 * which supplies the shared row height, padding, optional click handling and the divider below.
 * The rows keep no state. Callers decide which row is last and pass in the click callbacks. The
 * previews render three of the rows inside BeeperTheme.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.conversation.R
import com.fenlavel.theme.AppDimens
import com.fenlavel.theme.beepertheme.BeeperTheme
import textstyle.adjustTextStyle

/**
 * Lays out one suggestion row as a full-width Column with horizontal padding. The caller's content
 * goes in a Row of fixed itemHeight, and a divider sits under that Row unless isLast is true, so a
 * list shows separators only between rows.
 */
@Composable
fun CommandItemWrapper(
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                onClick?.let {
                    // When onClick is null the empty Modifier is chained instead, so the row gets
                    // no click handling or ripple. Because clickable is applied before padding,
                    // the padded margins are also part of the tap target.
                    Modifier.clickable { it() }
                } ?: Modifier,
            ).padding(horizontal = CommandListDimens.horizontalPadding),
    ) {
        // The fixed height gives every row kind the same height, whatever its content.
        Row(
            modifier = Modifier.height(CommandListDimens.itemHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
        if (!isLast) {
            // The start padding indents the divider so that it begins at
            // composerSuggestionTextStartPadding rather than at the row's leading edge.
            HorizontalDivider(
                modifier = Modifier.padding(start = AppDimens.composerSuggestionTextStartPadding),
                thickness = CommandListDimens.dividerThickness,
                color = MaterialTheme.colorScheme.outline,
            )
        }
    }
}

@Composable
fun MentionItem(
    modifier: Modifier = Modifier,
    avatarType: AvatarType,
    name: String,
    visible: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The visible flag is forwarded as isLast. Passing true therefore hides the bottom divider,
    // and the default false keeps it.
    CommandItemWrapper(
        onClick = onClick,
        modifier = modifier,
        isLast = visible,
    ) {
        Box(
            modifier = Modifier.padding(end = 10.dp, bottom = 2.dp),
        ) {
            // The 46dp avatar sits inside a Box whose end padding separates it from the name.
            Avatar(avatar = avatarType, size = 46.dp)
        }
        Row {
            // A single line with ellipsis keeps long names from wrapping inside the fixed-height
            // row.
            Text(
                text = name,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = adjustTextStyle(MaterialTheme.typography.titleSmall),
            )
        }
    }
}

/**
 * Shows an emoji glyph followed by its name wrapped in colons, so the name "smile" is displayed as
 * ":smile:".
 */
@Composable
fun EmojiItem(
    modifier: Modifier = Modifier,
    unicode: String,
    name: String,
    isLast: Boolean = false,
    onClick: () -> Unit,
) {
    CommandItemWrapper(
        onClick = onClick,
        isLast = isLast,
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier.padding(end = 12.dp),
        ) {
            // The glyph uses TextStyle.Default with an explicit 32sp size instead of a theme
            // typography style, which sets it apart from the label text.
            Text(
                text = unicode,
                color = BeeperTheme.colors.onSurface,
                fontSize = 32.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle.Default,
            )
        }
        Row {
            Text(
                text = ":$name:",
                color = BeeperTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = BeeperTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * No onClick is passed, so this row cannot be tapped. Because isLast is fixed to false, a divider
 * is always drawn below it.
 */
@Composable
fun NotFoundItem(modifier: Modifier = Modifier) {
    CommandItemWrapper(
        isLast = false,
        modifier = modifier,
    ) {
        Text(
            modifier = Modifier.padding(vertical = AppDimens.spacingBase),
            text = "No Results",
            style = BeeperTheme.typography.labelMedium,
            color = BeeperTheme.colors.textPrimary,
        )
    }
}

/**
 * Offers a mention of the whole room: a megaphone icon in a box clipped to the theme's large
 * shape, followed by a fixed label.
 */
@Composable
fun RoomMentionItem(
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    onClick: () -> Unit,
) {
    CommandItemWrapper(
        onClick = onClick,
        modifier = modifier,
        isLast = isLast,
    ) {
        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(AppDimens.composerSuggestionEntitySize)
                    .clip(BeeperTheme.shapes.large),
                contentAlignment = Alignment.Center,
            ) {
                // The null contentDescription leaves the icon unannounced by accessibility
                // services, and the text beside it labels the row.
                Icon(
                    painter = painterResource(R.drawable.ic_megaphone_surface),
                    contentDescription = null,
                )
            }
            // The spacer width comes from avatarPaddingStart, which sets the gap between the icon
            // and the label.
            Spacer(modifier = Modifier.width(AppDimens.avatarPaddingStart))
            Text(
                text = "Notify entire room",
                style = BeeperTheme.typography.labelMedium,
                color = BeeperTheme.colors.textPrimary,
            )
        }
    }
}

@Preview
@Composable
private fun RoomMentionItemPreview() {
    BeeperTheme {
        RoomMentionItem(
            isLast = false,
            onClick = {},
        )
    }
}

@Preview
@Composable
private fun MentionItemPreview() {
    BeeperTheme {
        // The preview avatar is built from a display name and a null URL.
        MentionItem(
            avatarType = AvatarTypes.fromNameAndUrl("Mention Candidate", null),
            name = "Mention Candidate",
            visible = false,
        )
    }
}

@Preview
@Composable
private fun NotFoundItemPreview() {
    BeeperTheme {
        NotFoundItem()
    }
}
