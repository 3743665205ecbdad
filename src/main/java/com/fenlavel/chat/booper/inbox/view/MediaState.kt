package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.database.persistent.messages.StaticLocationEntity

/**
 * Sealed, so a `when` over MediaState must list every case below or supply an else branch.
 */
internal sealed interface MediaState {
    data object Placeholder : MediaState
    data class Media(
        val download: MediaLoadState,
        val isVideo: Boolean,
    ) : MediaState
    /**
     * isVideo repeats across cases because Placeholder, File and Location carry none.
     */
    data class DownloadPrevented(
        val isClearedLocalMedia: Boolean,
        val thumbnailMetadata: ThumbnailMetadata?,
        val isVideo: Boolean,
    ) : MediaState
    data class File(val name: String) : MediaState
    data class Location(val data: StaticLocationEntity) : MediaState
    data class Custom(
        val target: String,
        val isVideo: Boolean,
        val isTargetVideo: Boolean,
    ) : MediaState
}
