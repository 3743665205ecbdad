/*
 * Value-compared record of an attachment, its optional room and event ids, and a label flag.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.messages.AttachmentDownload

data class DeferredCachedAttachmentToProcess(val attachment: AttachmentDownload, val roomId: String?, val eventId: String?, val labelAttachment: Boolean)
