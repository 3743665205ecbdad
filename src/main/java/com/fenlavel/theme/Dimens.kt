package com.fenlavel.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of the contact rows, the chat list, message rows and their thread and reply lines. */
public object Dimens {
    val horizontalPadding: Dp = 16.dp

    val avatarSize: Dp = 40.dp

    @get:JvmName("getAvatarSizeCapitalized")
    val AvatarSize: Dp = 48.dp

    val Large: Dp = 56.dp

    val ChatItemHeight: Dp = 72.dp

    val ContentPadding: Dp = 12.dp

    val TopSpacing: Dp = 4.dp

    val BottomSpacing: Dp = 4.dp

    val EndPadding: Dp = 8.dp

    val NetworkIconColumnHeight: Dp = AvatarSize

    val NetworkIconContainerSize: Dp = 32.dp

    val networkIconBoxWidth: Dp = 24.dp

    val networkIconBoxHeight: Dp = 24.dp

    val networkIconSize: Dp = 20.dp

    val iconSpacing: Dp = 8.dp

    val iconEndPadding: Dp = 16.dp

    val itemEndPadding: Dp = 16.dp

    /** Dividers in the contact lists start under the text, past the avatar. */
    val dividerStartPadding: Dp = 72.dp

    val dividerInset: Dp = dividerStartPadding

    val dividerPaddingHorizontal: Dp = 12.dp

    val dividerPaddingVertical: Dp = 4.dp

    val dividerThickness: Dp = 1.dp

    val compactSpacing: Dp = 4.dp

    val regularSpacing: Dp = 8.dp

    /** The column that incoming messages of group chats keep for the sender's avatar. */
    val AvatarColumnWidth: Dp = 40.dp

    val MessageHorizontalPadding: Dp = 8.dp

    val messagePaddingHorizontal: Dp = 12.dp

    val messagePaddingVertical: Dp = 8.dp

    val messageLineHeight: TextUnit = 22.sp

    val ReplyIndicatorHeight: Dp = 16.dp

    val ReplyLineGap: Dp = 4.dp

    val ReplyLineInset: Dp = 2.dp

    val threadLineTopOffset: Dp = 4.dp

    val threadLineBottomOffset: Dp = 4.dp
}
