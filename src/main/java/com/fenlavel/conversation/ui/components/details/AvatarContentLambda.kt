/*
 * Draws the given avatar type at a fixed 40 dp size, as leading content of member rows.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType

@Composable
internal fun AvatarContentLambda(avatarType: AvatarType) {
    Avatar(
        avatar = avatarType,
        size = 40.dp,
    )
}
