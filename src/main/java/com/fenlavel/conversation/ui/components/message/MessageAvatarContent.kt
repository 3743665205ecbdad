/*
 * Holds a fixed size, shape and click handler, and draws any avatar passed to invoke with them.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.avatars.AvatarType

/** Renders a message avatar with the shared avatar composable. */
class MessageAvatarContent(
    val size: Float,
    val shape: AvatarShape,
    val onClick: (() -> Unit)?,
) {
    @Composable
    operator fun invoke(avatar: AvatarType) {
        // The Float size is read as dp, and a null onClick is passed on unchanged.
        Avatar(avatar = avatar, size = size.dp, shape = shape, onClick = onClick)
    }
}
