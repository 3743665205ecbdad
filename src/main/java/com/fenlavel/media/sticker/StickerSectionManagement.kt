package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.matrix.rooms.PowerLevelThreshold

/**
 * Contains minimal information needed to manage a section of [StickerPack]
 */
internal data class StickerSectionManagement(
    /** Whether the user can add new items to this section. */
    val canAdd: Boolean = false,

    /** Whether the user can confgure items in this section. */
    val canConfigureItems: Boolean = false,

    /** Whether the user can remove this pack. */
    val canRemovePack: Boolean = false,

    /** Whether to show the per-room toggle in config, if enabling the section is supported. */
    val showPerRoomToggleInConfig: Boolean = false,

    /** The power level of the user sending event. */
    val userPowerLevel: PowerLevelThreshold? = null,

    /**
     * The power level required by the state event that this section corresponds to.
     */
    val requiredStateEventPowerLevel: Long? = null
)
