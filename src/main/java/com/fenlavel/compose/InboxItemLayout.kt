/*
 * Draws the avatar of an inbox row inside a centered box, with an optional badge over its
 * bottom-end corner. In library view, URL and composite avatars are replaced by one built from the
 * chat title with no URL; other avatar kinds are used unchanged.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.compose.listitems.ItemHeight
import app.bridge.protocols.BridgeSpec
import app.inbox.InboxPreview

// Avatar slot content of an inbox item; a pinned chat gets a small heart badge.
@Composable
fun BoxScope.InboxItemAvatar(
    showLibraryView: Boolean,
    chat: InboxPreview,
    imageLoader: BridgeSpec,
) {
    Box(contentAlignment = Alignment.Center) {
        val avatar = if (showLibraryView) {
            when (chat.avatar) {
                is AvatarType.URLAvatar, is AvatarType.CompositeAvatar -> AvatarTypes.fromNameAndUrl(chat.title, null)
                else -> chat.avatar
            }
        } else {
            chat.avatar
        }

        // The avatar is sized to the row height and given no-op click handlers, so taps on it do
        // nothing here. Its id falls back to "chat/" plus the preview id when chatId is null, so
        // id 42 gives "chat/42".
        AvatarWithBadge(
            avatar = avatar,
            imageLoader = imageLoader,
            size = ItemHeight,
            id = chat.chatId ?: "chat/" + chat.id,
            onClick = {},
            onLongClick = {},
        )

        if (chat.isPinned) {
            // Aligned to the bottom-end of the box around the avatar and pushed 3dp outward on
            // both axes, so the 18dp circle overlaps the avatar edge. The surface-colored fill
            // sets the 12dp heart apart from the image beneath it.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(3.dp, 3.dp)
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceContainerLow),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    modifier = Modifier
                        .size(12.dp),
                    imageVector = Icons.Filled.Favorite,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}
