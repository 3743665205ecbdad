/*
 * Immutable description of one pack image found in Matrix room state, linking the room it was seen
 * in to the source room holding the pack, with that room's details, the pack's state key, and the
 * image's shortcode, URL and optional usage.
 */
package com.fenlavel.stickers

import com.fenlavel.media.sticker.ImagePackUsage

public data class MatrixImagePackImportTarget(
        public val contextRoomId: String,
        public val sourceRoomId: String,
        public val sourceRoomName: String?,
        public val sourceRoomType: String?,
        public val sourceRoomKind: MatrixImagePackSourceRoomKind,
        public val isSourceRoomJoined: Boolean,
        public val via: List<String>,
        public val senderId: String?,
        public val stateKey: String,
        public val shortcode: String,
        public val imageUrl: String,
        public val usage: ImagePackUsage?,
)
