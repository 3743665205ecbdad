/*
 * Describes a composer attachment by key and content type, with an optional dismissal hook that
 * does nothing by default.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

interface ComposerAttachment2 {

    val key: Any?
    val type: ContentAttachmentData.Type

    fun onDismissed() = Unit
}
