/*
 * Draws an avatar and lays a 20dp badge over its bottom-end corner, inside a Box sized like the
 * avatar. A `when` picks the badge: the join icon, the bridge's icons, or nothing. The bridge
 * badge switches on `selected` for both its background shape and its icon: the full-colour list
 * icon, or the inbox icon tinted in the theme on a square tile.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bridge.protocols.BridgeSpec
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType

/**
 * Avatar with an optional badge at the bottom-end corner. The join badge shows when showJoin is
 * set. Otherwise the bridge badge shows if a bridge is given. With neither, no badge is drawn.
 * Java callers (inbox4's AvatarContent) call it by its own name, without the Dp parameter's suffix.
 */
@Composable
@JvmName("AvatarWithBadge")
fun AvatarWithBadge(
    avatar: AvatarType,
    bridge: BridgeSpec?,
    selected: Boolean = false,
    size: Dp = 46.dp,
    name: String,
    showJoin: Boolean = false,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    // The outer Box has the same Dp as the avatar, so `Alignment.BottomEnd` puts the badge on the
    // avatar's own corner.
    Box(
        Modifier.size(size)
    ) {
        // Declared first, so the badge drawn after it in the same Box paints on top. Only the
        // avatar gets the click handlers; the badge boxes have no click modifier.
        Avatar(avatar = avatar, size = size, onClick = onClick, onLongClick = onLongClick, alias = name)

        // Only a selected bridge badge gets rounded corners. An unselected one keeps the rectangle
        // shape.
        val shape = if (selected) RoundedCornerShape(8.dp) else RectangleShape
        // `when` takes the first true branch, so `showJoin` wins even when `bridge` is non-null.
        when {
            showJoin -> {
                // `padding` comes after `size`, so the background fills only the inner area: 20dp
                // minus 4dp on each side leaves a 12dp rounded square.
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .padding(horizontal = 4.dp, vertical = 4.dp)
                        .align(Alignment.BottomEnd)
                        .background(
                            MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // `Color.Unspecified` keeps the drawable's own colours. This badge always uses
                    // 8dp corners, whatever `selected` is.
                    Icon(
                        painter = painterResource(R.drawable.ic_app_join),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(2.dp)
                            .clip(shape = RoundedCornerShape(6.dp)),
                        tint = Color.Unspecified
                    )
                }
            }
            // Smart cast: `bridge` is non-null here, so its icon getters are called directly.
            bridge != null -> {
                // Same 20dp size and 4dp padding as the join badge, but the background follows
                // `shape`, so an unselected badge stays rectangular.
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .padding(horizontal = 4.dp, vertical = 4.dp)
                        .align(Alignment.BottomEnd)
                        .background(
                            MaterialTheme.colorScheme.surface,
                            shape = shape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Selected shows the untinted list icon clipped to 6dp corners. Unselected
                    // shows the inbox icon.
                    if (selected) {
                        Icon(
                            painter = painterResource(bridge.getListIcon()),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(2.dp)
                                .clip(shape = RoundedCornerShape(6.dp)),
                            tint = Color.Unspecified
                        )
                    } else {
                        // A square tile in `surfaceContainer` behind the inbox icon, with no
                        // rounding, to match the rectangular outer shape.
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .background(MaterialTheme.colorScheme.surfaceContainer, RectangleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // Unlike the selected branch, the icon is tinted `onSurface`, which
                            // recolours the drawable to the theme.
                            Icon(
                                painter = painterResource(bridge.getInboxIcon()),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    }
                }
            }
        }

    }
}
