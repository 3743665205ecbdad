/*
 * Decides whether an image attachment can be labeled and, if so, stores its labels in a search
 * table for each message that shows it. labelAttachments checks the MIME type and color format
 * through isLabelable, then picks the messages whose image path equals the key and passes their
 * room and original ids to updateSearchLabelsInternal. That method runs the injected ImageLabeler
 * on the file and writes rows through the injected MessageSearchDao. Decode and labeling failures
 * are logged and end the work rather than propagating.
 */
package com.fenlavel.media


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageSearchDao
import com.fenlavel.database.persistent.messages.VisualMediaFts
import com.fenlavel.media.image.ImageLabeler
import kotlin.text.s
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AttachmentLabeler : KoinComponent {

    private val imageLabeler: ImageLabeler by inject()
    private val searchLabelDao: MessageSearchDao by inject()

    internal suspend fun labelAttachments(
        key: String,
        path: String,
        mimeType: String,
        messages: List<MessageEntity>,
    ) {
        // isLabelable runs before the message scan, so an unsupported type or color format returns
        // without touching the message list.
        if (isLabelable(path, mimeType)) {
            // Messages without image content have a null path here and never match the key.
            val messageImagesMatchingKey = messages.filter { it.imageContent?.path == key }
            if (messageImagesMatchingKey.isNotEmpty()) {
                messageImagesMatchingKey.map { LabelTarget(it.roomId, it.originalId) }.let {
                    updateSearchLabelsInternal(key, path, it)
                }
            } else {
                Logger.tag("AttachmentLabeler")
                Logger.d("Not labeling file with key $key: ${messageImagesMatchingKey.size}/${messages.size} image messages")
            }
        }
    }

    private suspend fun updateSearchLabelsInternal(
        key: String,
        path: String,
        msgs: List<LabelTarget>
    ) {
        // Any Throwable from the labeler, not only exceptions, becomes null and is handled below
        // like an empty result.
        val labels = try {
            imageLabeler.labelImage(path)
        } catch (_: Throwable) {
            null
        }
        Logger.tag("AttachmentLabeler")
        Logger.d("Labeling image with key $key: ${labels?.size} labels, ${msgs.size} messages")
        if (labels?.isNotEmpty() == true) {
            // One row per target, all sharing the key and a single comma-joined label string;
            // labels cat and sofa give cat,sofa.
            searchLabelDao.insertMessages(msgs.map { VisualMediaFts(key, it.originalId, it.roomId, labels.joinToString(",")) })
        } else {
            Logger.tag("AttachmentLabeler")
            Logger.d("Unable to label image with key: $key")
        }
    }

    companion object {

        fun isLabelable(path: String, mimeType: String): Boolean {
            val isMimeTypeLabelable =
                mimeType.startsWith("image/") &&
                        !mimeType.lowercase().startsWith("image/gif")
                        || mimeType == "application/octet-stream"
            if (!isMimeTypeLabelable) {
                Logger.tag("AttachmentLabeler")
                Logger.i("Not labeling attachment with mimetype $mimeType")
                return false
            }
            try {
                val options = BitmapFactory.Options()
                // Only the header is read, so no pixel memory is allocated; if the file cannot be
                // decoded, outConfig stays null and fails the ARGB_8888 check.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(s.F0("file://", path), options)
                val colorFormat = options.outConfig
                if (colorFormat != Bitmap.Config.ARGB_8888) {
                    Logger.tag("AttachmentLabeler")
                    Logger.w("Do not allow mlkit labeling for color format $colorFormat")
                    return false
                }
            } catch (e: Throwable) {
                Logger.tag("AttachmentLabeler")
                Logger.e(e, "Cannot decode attachment color format")
                return false
            }
            return true
        }
    }
}
