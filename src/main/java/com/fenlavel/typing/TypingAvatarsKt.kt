/*
 * Lays out the typing row: AvatarRow can show a stack of overlapping avatars for the people
 * typing, and it always shows the dot indicator bubble after them. AvatarStack sizes and offsets
 * those avatars so they fit within a fixed width.
 */
package com.fenlavel.typing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.ui.WindowClass
import com.fenlavel.theme.Dimensions
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import app.inbox.PreviewUser

/**
 * Users go straight to AvatarStack, so the caller decides how many appear; previews built by
 * IncomingTypingNotification number at most four.
 */
@Composable
public fun AvatarRow(
    modifier: Modifier = Modifier,
    users: List<PreviewUser>,
    showTyping: Boolean,
    windowClass: WindowClass
) {
    // Outer padding comes from mb_2.g called with the window class and showTyping, then an extra
    // 8dp is added on top.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(mb_2.g(windowClass, false, showTyping, false))
            .padding(top = 8.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When showTyping is false, only the dot bubble is drawn, with no avatars or
                // spacer.
                if (showTyping) {
                    // This slot uses the same Dimensions.sizeMediumAlt as AvatarStack's default
                    // maxWidth, so the stack's limit matches the slot.
                    Box(
                        modifier = Modifier.size(Dimensions.sizeMediumAlt),
                        contentAlignment = Alignment.Center
                    ) {
                        AvatarStack(users = users)
                    }
                    Spacer(modifier = Modifier.width(Dimensions.spacerWidth))
                }
                TypingIndicatorSurface()
            }
        }
    }
}


/**
 * Overlaps avatars from left to right within at most maxWidth; each avatar is built from the
 * user's name and avatarUrl.
 */
@Composable
public fun AvatarStack(
    modifier: Modifier = Modifier,
    users: List<PreviewUser>,
    maxWidth: Dp = Dimensions.sizeMediumAlt,
    spacing: Dp = Dimensions.sizeNarrow,
    size: Dp = Dimensions.sizeWide
) {
    // With more than two users the avatars shrink so that the overlapping stack fits into maxWidth
    val avatarSize = if (users.size > 2) {
        (maxWidth - ((users.size - 1) * spacing)) / users.size
    } else {
        // One or two users keep the fixed size. With more, for example maxWidth 48dp, spacing 8dp
        // and 3 users, each avatar gets (48 - 16) / 3 ≈ 10.7dp.
        size
    }
    Box(
        modifier = modifier.widthIn(max = maxWidth)
    ) {
        // Offsets use the shrunk avatarSize, never below 0. With an avatarSize of 24dp and spacing
        // 8dp, avatars start at 0, 16 and 32dp.
        users.forEachIndexed { index, user ->
            Avatar(
                modifier = Modifier.padding(start = index * maxOf(avatarSize - spacing, 0.dp)),
                avatarType = AvatarTypes.fromNameAndUrl(
                    user.name,
                    user.avatarUrl
                ), size = avatarSize
            )
        }
    }
}
