/*
 * Describes one section of the sticker picker: the pack's identity and source room, display
 * details, origin and enablement flags, the packs it combines, its picker items and its management
 * data.
 */
package com.fenlavel.media.sticker

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Only packId, the display fields, isRoomLocal, items and management lack defaults; both usage
 * flags default to true and the creator and component lists to empty.
 */
internal data class StickerPackSection(
    val packId: String,
    val roomId: String? = null,
    val stateKey: String? = null,
    val eventType: String? = null,
    val displayName: String?,
    val roomName: String?,
    val avatarMxcUrl: String?,
    val isRoomLocal: Boolean,
    val fromImagePackRoom: Boolean = false,
    val isSourceRoomBridged: Boolean = false,
    val isFromParentSpace: Boolean = false,
    val isGloballyEnabled: Boolean = false,
    val isGlobalOnlyInContext: Boolean = false,
    val memberCount: Long? = null,
    val createdBySelf: Boolean = false,
    val creators: ImmutableList<ImagePackCreator> = persistentListOf(),
    val bridgedPackUrl: String? = null,
    val supportsEmoticon: Boolean = true,
    val supportsSticker: Boolean = true,
    val componentPacks: ImmutableList<ImagePackSectionSource> = persistentListOf(),
    val items: ImmutableList<StickerPickerItem>,
    val management: StickerSectionManagement?,
)
