package com.fenlavel.avatars.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType

/** The avatar drawn at icon size (the media card's badge), in the user's avatar shape. */
@Composable
fun AvatarIcon(avatar: AvatarType) {
    Avatar(avatar = avatar, size = 24.dp)
}
