/*
 * Supplies inline text content that draws a typing user's avatar, sized by converting the
 * text-unit size to dp with the given density. The avatar type comes from the user's id and
 * network, and its searchable text is the prefix followed by network/id.
 */
package com.fenlavel.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypeMapper

private const val INLINE_AVATAR_ID = "inline_avatar_"

/** Inline text content that draws a typing user's avatar sized like the surrounding text. */
internal class AvatarInlineContent(
  private val user: TypingUser,
  private val density: Density,
  private val avatarSize: TextUnit,
) {
  @Composable
  operator fun invoke(id: String) {
    Avatar(
        avatarType = AvatarTypeMapper.toAvatarType(user.id, user.network),
        availableSpace = with(density) { avatarSize.toDp() },
        searchableText = "$INLINE_AVATAR_ID${user.network}/${user.id}")
  }
}
