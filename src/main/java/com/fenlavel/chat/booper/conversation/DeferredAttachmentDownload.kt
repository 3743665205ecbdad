/*
 * Holds one attachment download with its optional room and event ids and two flags. The data class
 * compares only the five constructor values, while the hand-written hash and string forms also
 * carry a fixed false auto-download term.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.messages.AttachmentDownload

data class DeferredAttachmentDownload(val attachment: AttachmentDownload, val roomId: String?, val eventId: String?, val labelAttachment: Boolean, val autoDownloadDependingOnUserSetting: Boolean) {

    /**
     * Equal instances still hash alike, because the fixed term adds the same amount to every hash.
     */
    override fun hashCode(): Int {
        var result = attachment.hashCode()
        result = result * 31 + (roomId?.hashCode() ?: 0)
        result = result * 31 + (eventId?.hashCode() ?: 0)
        result = result * 31 + labelAttachment.hashCode()
        // The always-enabled auto download flag is fixed to false
        result = result * 31 + false.hashCode()
        result = result * 31 + autoDownloadDependingOnUserSetting.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeferredAttachmentDownload(attachment=$attachment, roomId=$roomId, eventId=$eventId, labelAttachment=$labelAttachment, autoDownloadAlwaysEnabled=false, autoDownloadDependingOnUserSetting=$autoDownloadDependingOnUserSetting)"
    }
}
