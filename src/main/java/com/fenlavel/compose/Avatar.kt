package com.fenlavel.compose

import androidx.compose.runtime.Composable
import app.bridge.protocols.BridgeSpec
import com.fenlavel.avatars.AvatarType

/**
 * An avatar at the list size with its network's badge (none for a null [bridge]); [fallbackText]
 * names it where the avatar has no image.
 */
@Composable
fun Avatar(avatar: AvatarType, bridge: BridgeSpec?, fallbackText: String) {
    AvatarWithBadge(avatar, bridge, name = fallbackText)
}
