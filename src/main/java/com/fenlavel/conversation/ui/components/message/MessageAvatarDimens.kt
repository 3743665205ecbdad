package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Dp
import com.fenlavel.theme.BeeperDimens

/**
 * The sender avatar beside incoming group messages: its size, the gap after it, and the column
 * the two take (the app's avatar metrics, as the group chat footers' start padding counts them).
 */
val messageAvatarSize: Dp = BeeperDimens.avatarSize

val messageAvatarSpacing: Dp = BeeperDimens.avatarSpacing

val messageAvatarColumnWidth: Dp = messageAvatarSize + messageAvatarSpacing
