/*
 * Expands an (isVideo, isGif) flag pair into three triples that carry the same two flags: two with
 * sample attachments and one with a null attachment. Both samples share 800 in their third and
 * fourth info fields, and the second leaves its first two fields null.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.chat.booper.attachments.Attachment
import com.fenlavel.chat.booper.attachments.AttachmentInfo

internal object VisualMediaDownloadRequirementValues : (Pair<Boolean, Boolean>) -> Sequence<Triple<Attachment?, Boolean, Boolean>> {
    override fun invoke(pair: Pair<Boolean, Boolean>): Sequence<Triple<Attachment?, Boolean, Boolean>> {
        val isVideo = pair.first
        val isGif = pair.second
        val t1 = 800L
        val p1 = Attachment(AttachmentInfo(12345678L, "AAAAA", t1, t1, 666L), null)
        val p2 = Attachment(AttachmentInfo(null, null, t1, t1, 123456L), null)
        return arrayOf<Attachment?>(p1, p2, null).asSequence().map { Triple<Attachment?, Boolean, Boolean>(it, isVideo, isGif) }
    }
}
