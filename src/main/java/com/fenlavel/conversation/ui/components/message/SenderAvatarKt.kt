/*
 * Shows a sender's avatar and crossfades whenever the resolved avatar changes; non-contact states
 * and contacts without an avatar both resolve to EmptyAvatar.
 */
@file:JvmName("SenderAvatarKt")

package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.avatars.LocalAvatarShape
import com.fenlavel.avatars.AvatarType
import com.fenlavel.contacts.ContactState

@Composable
fun SenderAvatar(
    sender: ContactState,
    modifier: Modifier = Modifier,
    size: Float,
    shape: AvatarShape? = LocalAvatarShape.current,
    onClick: (() -> Unit)? = null,
) {
    val avatarType = when (sender) {
        is ContactState.Contact -> sender.avatar ?: AvatarType.EmptyAvatar
        else -> AvatarType.EmptyAvatar
    }
    Crossfade(
        targetState = avatarType,
        modifier = modifier,
        label = "avatar",
    ) {
        // MessageAvatarContent builds a callable that is invoked with the crossfade's current
        // avatar, and a shape passed explicitly as null falls back to LocalAvatarShape.
        MessageAvatarContent(
            size = size,
            shape = shape ?: LocalAvatarShape.current,
            onClick = onClick,
        )(it)
    }
}
