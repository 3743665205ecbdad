/*
 * Describes what a media slot can hold as a sealed set of six cases. Because the set is sealed, a
 * when over MediaState can be checked for exhaustiveness. Each case carries only the fields its
 * rendering needs.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.conversation.model.MediaLoadState
import com.fenlavel.database.persistent.messages.StaticLocationEntity

sealed interface MediaState {
    /**
     * A data object has one instance and no payload, so it can be matched by identity.
     */
    data object Placeholder : MediaState
    data class Attachment(
        val download: MediaLoadState,
        val isTargetVideo: Boolean,
    ) : MediaState
    /**
     * isVideo repeats across cases because Placeholder, Colored and Location carry none.
     */
    data class DownloadPrevented(
        val isClearedLocalMedia: Boolean,
        val thumbnailMetadata: ThumbnailMetadata?,
        val isVideo: Boolean,
    ) : MediaState
    data class Colored(val name: String) : MediaState
    data class Location(val location: StaticLocationEntity) : MediaState
    data class Visual(
        val target: String,
        val isVideo: Boolean,
        val loadVideoFrame: Boolean,
    ) : MediaState
}
