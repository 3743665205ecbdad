package com.fenlavel.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's shared sizes: list rows, avatars, dividers and the conversation bubbles. Java reads
 * the ones it needs through getters named without the value-class suffix (dp values as floats).
 */
public object BeeperDimens {
    @get:JvmName("getHorizontalPadding")
    val horizontalPadding: Dp = 16.dp

    val verticalPadding: Dp = 12.dp

    val screenPadding: Dp = horizontalPadding

    val contentStartPadding: Dp = horizontalPadding

    val iconBoxSize: Dp = 40.dp

    val iconTextSpacing: Dp = 16.dp

    val textStartPadding: Dp = iconTextSpacing

    @get:JvmName("getAvatarSize")
    val avatarSize: Dp = 40.dp

    val avatarSpacing: Dp = 12.dp

    /** Takes an avatar's place where a message hides the sender's avatar. */
    val avatarPlaceholderWidth: Dp = avatarSize

    /** The unread indicator column at both ends of an inbox row. */
    val indicatorWidth: Dp = 16.dp

    val listItemHeight: Dp = 72.dp

    val itemTopPadding: Dp = 8.dp

    val verticalSpacing: Dp = 4.dp

    val trailingIconEndPadding: Dp = 4.dp

    /** Dividers start under a row's text: past the indicator column, the avatar and its gap. */
    val dividerStartPadding: Dp = indicatorWidth + avatarSize + avatarSpacing

    val dividerInset: Dp = horizontalPadding

    val headerHeight: Dp = 56.dp

    val senderNameStartPadding: Dp = 12.dp

    val footerStartPadding: Dp = 12.dp

    /** Group chats show avatars beside incoming messages, so their footers start past them. */
    val groupChatFooterStartPadding: Dp = footerStartPadding + avatarSize + avatarSpacing

    val cornerRadiusAttachments: Dp = 12.dp

    val ConversationBubbleCornerRadius: Dp = 18.dp

    public object BubblePadding {
        val smallPadding: Dp = 2.dp

        val mediumPadding: Dp = 8.dp
    }

    public object Bubble {
        val horizontalPadding: Dp = 12.dp

        val startPadding: Dp = horizontalPadding

        /** Incoming bubbles in chats that show avatars start past the avatar column. */
        val avatarPadding: Dp = horizontalPadding + avatarSize + BubblePadding.mediumPadding

        val groupStartPadding: Dp = avatarPadding
    }
}
