package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.content.Context
import coil3.ImageLoader
import com.fenlavel.media.ExtractedAttachmentInfo
import com.fenlavel.media.extractAttachmentInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Measures staged media (pixel size) and hands each measurement to [enrichComposerMediaAttachments]'
 * enrichAttachment, which builds the updated attachment. Each measurement runs as its own task:
 * through createEnrichTask when given (which gets a progress flow to report to), else in this
 * call's scope. Media that cannot be measured are left as they are.
 */
object ComposerMediaFactory {
    suspend fun enrichComposerMediaAttachments(
        context: Context,
        imageLoader: ImageLoader,
        mediaAttachments: List<ComposerMedia>,
        enrichAttachment: (ComposerMedia, ExtractedAttachmentInfo) -> ComposerMedia,
        createEnrichTask: ((ComposerMedia, suspend (MutableStateFlow<Float>) -> Unit) -> Job)? = null,
    ) = coroutineScope {
        mediaAttachments.forEach { attachment ->
            val block: suspend (MutableStateFlow<Float>) -> Unit = { progress ->
                val info = extractAttachmentInfo(imageLoader, context, attachment.attachmentData.queryUri, false)
                if (info != null) {
                    enrichAttachment(attachment, info)
                }
                progress.value = 1f
            }
            createEnrichTask?.invoke(attachment, block) ?: launch { block(MutableStateFlow(0f)) }
        }
    }
}
