/*
 * Draws an avatar in a square of avatarSize dp and, only when a chat feature is given, lays a
 * small round badge with that feature's icon over the bottom-end corner. AvatarAutoRadius draws
 * the avatar and handles its clicks. The badge is an outer circle in the stroke colour holding an
 * inner filled circle and a tinted icon.
 */
package com.fenlavel.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.AvatarAutoRadius
import com.fenlavel.avatars.AvatarType
import com.fenlavel.theme.boopertheme.inboxNetworkBadge
import com.fenlavel.theme.boopertheme.inboxNetworkBadgeStroke
import com.fenlavel.theme.boopertheme.inboxNetworkIconTint
import features.ChatFeatures

@Composable
fun InboxAvatar(
    avatar: AvatarType,
    chatFeature: ChatFeatures?,
    avatarSize: Float = 46f,
    debugId: String?,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) {
    // The outer Box is fixed to avatarSize, so BottomEnd alignment is measured against that
    // square; the default 46f gives a 46.dp box.
    Box(modifier = Modifier.size(avatarSize.dp)) {
        // Declared before the badge, so the badge paints on top of it within the same Box.
        AvatarAutoRadius(
            avatar = avatar, size = avatarSize,
            onClick = onClick, onLongClick = onLongClick, debugId = debugId,
        )

        // When chatFeature is null, only the avatar is drawn.
        if (chatFeature != null) {
            // Network badge drawn over the bottom end corner of the avatar
            Box(
                modifier = Modifier.size(20.dp).offset(4.dp, 4.dp)
                    .align(Alignment.BottomEnd)
                    .background(inboxNetworkBadgeStroke, RoundedCornerShape(percent = 50)),
                contentAlignment = Alignment.Center,
            ) {
                // The 20.dp outer circle around this 16.dp fill leaves a 2.dp ring in the stroke
                // colour, and the 4.dp offset pushes the badge partly past the avatar's corner.
                Box(
                    modifier = Modifier.size(16.dp)
                        .background(inboxNetworkBadge, RoundedCornerShape(percent = 50)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 12.dp icon is centred in the 16.dp fill, leaving 2.dp on each side, and
                    // has no content description.
                    Icon(
                        painter = painterResource(chatFeature.resourceId),
                        contentDescription = null,
                        tint = inboxNetworkIconTint,
                        modifier = Modifier.size(12.dp),
                    )
                }
            }
        }
    }
}
