package com.fenlavel.conversation.util

import android.content.Context
import android.text.SpannableString
import android.webkit.MimeTypeMap
import app.composer.LinkPreviewState
import app.composer.TextFieldState
import app.composer.AttachmentTypes.getMimeType
import app.composer.AttachmentTypes.queryNameAndSize
import app.composer.AttachmentTypes.resolveType
import androidx.core.net.toFile
import app.logging.Logger
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.media.SerializableShareData

// Converts the shared data (from the share sheet) into the editor's MessageComposerState.Text.
fun SerializableShareData.buildComposerState(
    context: Context,
    fileFeatures: Map<CapabilityMsgType, FileFeatures>,
): MessageComposerState.Text {
    val text = this.text.orEmpty()
    // With no URIs the state carries only the shared text, with no attachment list or link preview
    // state.
    if (uris.isEmpty()) {
        return MessageComposerState.Text(
            textFieldState = TextFieldState(SpannableString(text)),
        )
    }
    val composerMedia = mutableListOf<ComposerMedia>()
    for (uri in uris) {
        // A URI that fails to read is logged and dropped, so one bad attachment does not discard
        // the others.
        val media = runCatching {
            // Falls back to the attachment's mimeType when no MIME type can be resolved for the
            // URI.
            val contentType = getMimeType(context, uri) ?: mimeType
            // A single file URI with a supplied file name needs no content resolver query.
            val needsQuery = !(fileName != null && uris.size <= 1 && uri.scheme == "file")
            val (name, size) = if (needsQuery) {
                queryNameAndSize(context.contentResolver, uri)
            } else {
                null to null
            }
            // Name order: fileName when exactly one URI is shared, then the queried name, then
            // "file.<ext>" from the URL; null if none applies.
            val displayName = fileName
                ?.takeIf { uris.size == 1 }
                ?: name
                ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.let { ext -> "file.$ext" }
            // File URIs take their size from disk; an unreadable file reports 0 rather than null.
            val finalSize = if (uri.scheme == "file") {
                runCatching { uri.toFile().length() }.getOrNull() ?: 0L
            } else {
                size
            }
            val attachmentData = ContentAttachmentData(
                size = finalSize,
                name = displayName,
                queryUri = uri,
                mimeType = contentType,
                type = this.type
                    ?: resolveType(
                        contentType,
                        displayName ?: uri.toString(),
                    ),
            )
            ComposerMedia(attachmentData, fileFeatures)
        }.getOrElse { t ->
            Logger.tag("ShareSheet")
            Logger.e(t, "Failed to read shared attachment")
            null
        }
        if (media != null) composerMedia.add(media)
    }
    return MessageComposerState.Text(
        textFieldState = TextFieldState(SpannableString(text)),
        linkPreviewState = LinkPreviewState.NoPreview,
        media = composerMedia,
    )
}
