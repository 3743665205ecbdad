package com.fenlavel.conversation.ui.components.messagecomposer.attachments

/**
 * A location attached to the composer.
 *
 * @property data The description of the data attached to this instance.
 */
data class ComposerLocation(
    val data: LocationAttachmentData,
) : ComposerAttachment2 {
    /**
     * Locations whose positions have equal hash codes share the same key.
     */
    override val key: Any = data.position.hashCode()
    override val type: ContentAttachmentData.Type = ContentAttachmentData.Type.LOCATION
}
