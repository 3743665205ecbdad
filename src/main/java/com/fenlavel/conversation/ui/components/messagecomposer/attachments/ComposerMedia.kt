/*
 * Prepares one picked or forwarded media file for sending, and starts that work as soon as the
 * object is built. Construction launches a coroutine on an IO scope that runs several steps in
 * turn: it rejects files over the size cap, decides from the room's file features whether the file
 * must be converted, downloads Matrix media locally when conversion is needed, and then mirrors
 * the transformer's states into `state`. The transform ends in one of three states: Transformed
 * with the file to send, an error, or WorkTransform when no local file came out. Observers read
 * `state`, progress through `transformState` and the final mime type through `resultState`.
 * onDismissed stops all of it by cancelling the scope.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import coil3.ImageLoader
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType.Audio
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType.GIF
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType.Image
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType.Video
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureSupport.isFullySupported
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureSupport.isSupported
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.getPrefValue
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.media.transformer.MediaTransformer
import com.fenlavel.media.transformer.CompressionType
import com.fenlavel.media.transformer.TransformResult
import com.fenlavel.media.transformer.TransformState as MediaTransformState
import com.fenlavel.util.OutgoingAttachmentCopier
import com.google.android.gms.internal.mlkit_common.r_2
import app.composer.AttachmentTypes
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import androidx.core.net.toFile
import qs.a_2

/**
 * Pairs the attachment's data with the room's file features for each message type. fileFeatures is
 * a var and is read when the coroutine decides what to enforce, so a change made before that read
 * alters the outcome.
 */
data class ComposerMedia(
    val attachmentData: ContentAttachmentData,
    var fileFeatures: Map<CapabilityMsgType, FileFeatures?>?,
) : ComposerAttachment2 {

    /**
     * The file the transformer actually reads: either the original, or the local copy of Matrix
     * media after download, with its size.
     */
    private data class TransformSource(val uri: Uri, val size: Long)

    /**
     * These collaborators come through property delegates, and the transform coroutine reads them,
     * so their declarations must stay above `job` to be initialized before it starts.
     */
    private val dataStore: BooperDataStore by r_2.p(BooperDataStore::class.java, null, 6)

    /**
     * Owns all background work of this attachment. Once onDismissed cancels it, it is never
     * recreated, so a dismissed instance does no further transforming.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Starts at Starting. It is written only from the launched coroutine and from onDismissed.
     */
    val state = MutableStateFlow<TransformState>(TransformState.Starting)
    private val context: Context by r_2.p(Context::class.java, null, 6)
    private val imageLoader: ImageLoader by r_2.p(ImageLoader::class.java, org.koin.core.qualifier.named("media"), 4)
    private val analytics: Analytics by r_2.p(Analytics::class.java, null, 6)
    private val utils: OutgoingAttachmentCopier by r_2.p(OutgoingAttachmentCopier::class.java, null, 6)
    private val mediaRepository: AttachmentRepository by r_2.p(AttachmentRepository::class.java, null, 6)
    /**
     * Launched while the object is being constructed. An unknown size becomes 0, which always
     * passes the size cap, and a missing name becomes "file".
     */
    val job =
        scope.launch {
            this@ComposerMedia.transcodeOrCompressFileIfNeeded(
                uri = attachmentData.queryUri,
                fileSize = attachmentData.size ?: 0L,
                fileName = attachmentData.name ?: "file",
                mimeType = attachmentData.mimeType,
                context = context,
            )
        }
    /**
     * Yields progress values only while a Transforming state is current.
     */
    val transformState =
        state
            .filter { it is TransformState.Transforming }
            .map { (it as TransformState.Transforming).progress }

    /**
     * Emits the result mime type each time a Transformed state is set.
     */
    val resultState =
        state
            .filter { it is TransformState.Transformed }
            .map { (it as TransformState.Transformed).mimeType }

    /**
     * Returns the Transformed state's mime type. Before that, and after an error, it returns the
     * source's normalized mime type, which may be null.
     */
    fun getDisplayName(): String? {
        val value = state.value
        return when {
            value is TransformState.Transformed -> value.mimeType
            else -> attachmentData.normalizedMimeType
        }
    }

    override val key: Uri = attachmentData.queryUri

    override val type: ContentAttachmentData.Type = attachmentData.type

    /**
     * Runs the whole preparation once, in order: size gate, enforce decision, optional Matrix
     * download, then the transform, which never returns normally.
     */
    private suspend fun transcodeOrCompressFileIfNeeded(
        uri: Uri,
        fileSize: Long,
        fileName: String,
        mimeType: String?,
        context: Context,
    ) {
        a_2.a.m("ComposerMedia")
        a_2.a.a("compressFileIfNeeded() Original file size: $fileSize mimetype: $mimeType")
        // 500 MiB upload limit
        if (fileSize > 524_288_000L) {
            // The toast is shown on the main thread before the error state is set. A file of
            // exactly 524,288,000 bytes still passes.
            withContext(Dispatchers.Main) {
                showFileTooLargeToast(context)
            }
            state.value =
                TransformState.TransformationError(
                    "Attachment size exceeds limit",
                    blurHash = null
                )

            return
        }
        // Null means nothing needs enforcing, which also makes the download step below skip Matrix
        // resolution.
        val fileSpecsToEnforce =
            getMimetypeAndFileSpecsToEnforce(attachmentData, fileFeatures)
        // A null result means an error state was already set, so there is nothing left to do.
        val transformSource = resolveMatrixMediaForTransformIfNeeded(
            uri = uri,
            fileSize = fileSize,
            fileSpecsToEnforce = fileSpecsToEnforce,
        ) ?: return
        // Only recorded in the log metadata below.
        val dataSaverMode = getPrefValue(AppPrefs.dataSavingMode, dataStore, PreferenceScope.Default)
        try {
            a_2.a.m("ComposerMedia")
            a_2.a.a("Transform Media in sidecar process: false")
            val logMetadata =
                analytics.toQueryString(
                    "data saver" to dataSaverMode,
                    "original width" to attachmentData.width,
                    "original height" to attachmentData.height,
                    "filename" to fileName,
                    "path" to "in_process",
                )
            // Does not return normally; it suspends until the scope is cancelled or something
            // throws.
            transformInProcess(
                uri = transformSource.uri,
                fileSize = transformSource.size,
                filename = fileName,
                mimetype = mimeType,
                context = context,
                logMetadata = logMetadata,
            )
        } catch (e: CancellationException) {
            // Cancellation, for example from onDismissed, must pass through; otherwise it would
            // overwrite the state with an error.
            throw e
        } catch (e: Throwable) {
            a_2.a.m("ComposerMedia")
            a_2.a.c("Error while trying to compress media: $e")
            e.printStackTrace()
            // Any other failure ends as a TransformationError carrying the exception's text.
            state.value =
                TransformState.TransformationError(
                    "Transform funnel threw error: $e",
                    blurHash = null
                )
        }
    }

    /**
     * Returns the source to transform, or null after setting an error state. Only mxc and localmxc
     * URIs that need enforcement are downloaded first.
     */
    private suspend fun resolveMatrixMediaForTransformIfNeeded(
        uri: Uri,
        fileSize: Long,
        fileSpecsToEnforce: FileFeatures?,
    ): TransformSource? {
        val scheme = uri.scheme
        // Other schemes, or nothing to enforce, pass through unchanged, so Matrix media sent
        // without conversion needs no download.
        if (scheme !in listOf("mxc", "localmxc") || fileSpecsToEnforce == null) {
            return TransformSource(uri, fileSize)
        }

        a_2.a.m("ComposerMedia")
        a_2.a.a("Resolving Matrix media before enforced transform: $uri")
        // Waits for the repository's download. A null download and a missing local URI both end in
        // the same error state.
        val downloaded =
            mediaRepository.awaitDownloadedOrNull(
                uri.toString(),
                AttachmentDownloadLaunchReason.MEDIA_FORWARD_SEND,
            )
                ?: run {
                    a_2.a.m("ComposerMedia")
                    a_2.a.c("Failed to resolve Matrix media before enforced transform: $uri")
                    state.value =
                        TransformState.TransformationError(
                            "Failed to resolve Matrix media",
                            blurHash = null,
                        )
                    return null
                }

        val resolvedUri = downloaded.localUri?.toUri() ?: run {
            a_2.a.m("ComposerMedia")
            a_2.a.c("Failed to resolve Matrix media before enforced transform: $uri")
            state.value =
                TransformState.TransformationError(
                    "Failed to resolve Matrix media",
                    blurHash = null,
                )
            return null
        }
        // Prefers the downloaded file's real length. If the URI is not a file URI, the read fails
        // or the length is 0, the original size is kept; for example, a 0-byte read with fileSize
        // 1,048,576 keeps 1,048,576.
        val resolvedFileSize =
            runCatching { resolvedUri.toFile().length() }.getOrNull()?.takeIf { it > 0L }
                ?: fileSize
        return TransformSource(uri = resolvedUri, size = resolvedFileSize)
    }

    /**
     * The return type is Nothing: after the flow, this suspends on until the
     * scope is cancelled or the flow throws, and every emitted state is mirrored into `state`.
     */
    private suspend fun transformInProcess(
        uri: Uri,
        fileSize: Long,
        filename: String?,
        mimetype: String?,
        context: Context,
        logMetadata: String?,
    ): Nothing {
        val dataSaverMode = getPrefValue(AppPrefs.dataSavingMode, dataStore, PreferenceScope.Default)
        // Recomputed from the current fileFeatures instead of taken from the caller. Null tells
        // the transformer that no limits apply.
        val mimetypeOrMimeTypeAndFileSpecsToEnforce =
            getMimetypeAndFileSpecsToEnforce(attachmentData, fileFeatures)

        MediaTransformer.transform(
                uri = uri,
                uriFileSize = fileSize,
                filename = filename,
                mimeType = mimetype,
                sendAsSticker = attachmentData.type == ContentAttachmentData.Type.STICKER,
                fileFeatures = mimetypeOrMimeTypeAndFileSpecsToEnforce,
                context = context,
            )
            .collect { transformState ->
                // The transformer's states become the composer's: its progress, its result file
                // (handleTransformDone) or the source sent as it is (handleTransformWont).
                when (transformState) {
                    // A null emission is treated like Starting.
                    null, MediaTransformState.Starting -> state.value = TransformState.Starting
                    is MediaTransformState.InProgress -> state.value = TransformState.Transforming(transformState.getProgress())
                    MediaTransformState.WontTransform -> handleTransformWont(context, uri, mimetype, filename, logMetadata.orEmpty())
                    is MediaTransformState.Done -> when (val result = transformState.result) {
                        is TransformResult.Success -> handleTransformDone(context, result.uri, uri, mimetype, result.newMimetype, result.newFilename, result.compressionType, logMetadata.orEmpty())
                        // Failure carries no detail, so the error text is fixed.
                        TransformResult.Failure -> state.value = TransformState.TransformationError("Transform failed", blurHash = null)
                    }
                }
            }
        // A transformer's flow that completes (the video one may) leaves the last state standing.
        awaitCancellation()
    }

    /**
     * Turns a finished transform into the state to send. funnelId is the analytics context string
     * built earlier from the log metadata.
     */
    private suspend fun handleTransformDone(
        context: Context,
        resultUri: Uri?,
        sourceUri: Uri,
        mimeType: String?,
        resultMime: String?,
        resultFilename: String?,
        resultCompressionType: CompressionType?,
        funnelId: String,
    ) {
        // The blur hash is made from the result when there is one, otherwise from the source, but
        // in both cases with the source's mime type.
        val blurHash = if (supportsBlurHash(attachmentData.type)) {
            MediaTransformer.generateBlurHash(
                context,
                imageLoader,
                resultUri ?: sourceUri,
                mimeType,
            )
        } else {
            null
        }

        // Only a file-scheme result is measured and sent as the new file. A null or non-file
        // result URI falls back to WorkTransform, which keeps only the blur hash.
        if (resultUri?.scheme?.startsWith("file") == true) {
            Logger2.tag("ComposerMedia")
            Logger2.d("TransformOutOfProcess.RESULT_DONE success; using transformed file uri=$resultUri mime=$resultMime name=$resultFilename comp=$resultCompressionType")
            val size = resultUri.toFile().length()
            Logger2.tag("ComposerMedia")
            Logger2.d("TransformOutOfProcess.RESULT_DONE size=$size")
            state.value = TransformState.Transformed(
                newUri = resultUri,
                fileSize = size,
                compressionType = resultCompressionType,
                mimeType = resultMime.orEmpty(),
                newFilename = resultFilename.orEmpty(),
                blurHash = blurHash,
            )
            // Success is tracked only for the file result; the other branch is tracked as a
            // won't-transform.
            analytics.trackWithContext(funnelId, "success" to true)
        } else {
            Logger2.tag("ComposerMedia")
            Logger2.d("TransformOutOfProcess.RESULT_DONE not file-scheme")
            state.value = TransformState.WorkTransform(blurHash)
            analytics.trackWithContext(funnelId, "wont" to true)
        }
    }

    /**
     * Used when the transformer declines. The source is persisted through the copier under a
     * generated name and sent unconverted.
     */
    private suspend fun handleTransformWont(
        context: Context,
        sourceUri: Uri,
        mimeType: String?,
        filename: String?,
        funnelId: String,
    ) {
        val blurHash = if (supportsBlurHash(attachmentData.type)) {
            MediaTransformer.generateBlurHash(
                context,
                imageLoader,
                sourceUri,
                mimeType,
            )
        } else {
            null
        }
        Logger2.tag("ComposerMedia")
        Logger2.d("TransformOutOfProcess.RESULT_WONT; persisting sourceUri=$sourceUri")
        // Produces a base name of the form att_<hashCode>_<millis>.
        val baseName = "att_${attachmentData.hashCode()}_${System.currentTimeMillis()}"
        val persistedUri = utils.persistOutgoingFile(sourceUri, baseName)
        try {
            // toFile throws IllegalArgumentException for a non-file URI, and that is what sends
            // control to the WorkTransform branch.
            val rawSize = persistedUri.toFile().length()
            // The passed mime type wins; otherwise the normalized source type is used, or an empty
            // string if that is also missing.
            val normalizedMime = mimeType ?: attachmentData.normalizedMimeType.orEmpty()
            Logger2.tag("ComposerMedia")
            Logger2.d("TransformOutOfProcess.RESULT_WONT persistedUri=$persistedUri size=$rawSize mime=$normalizedMime name=$filename")
            state.value = TransformState.Transformed(
                newUri = persistedUri,
                fileSize = rawSize,
                compressionType = null,
                mimeType = normalizedMime,
                newFilename = filename.orEmpty(),
                blurHash = blurHash,
            )
        } catch (e: IllegalArgumentException) {
            state.value = TransformState.WorkTransform(blurHash)
        }
        // Tracked as a won't-transform whichever branch ran.
        analytics.trackWithContext(funnelId, "wont" to true)
    }

    companion object {
        /** Blur hashes are made for pictures and videos, the previews shown while they load. */
        private fun supportsBlurHash(type: ContentAttachmentData.Type): Boolean =
            type == ContentAttachmentData.Type.IMAGE || type == ContentAttachmentData.Type.VIDEO ||
                type == ContentAttachmentData.Type.VIDEO_GIF

        /**
         * Returns the features to enforce, or null to send the file untouched. Null is returned
         * when there are no capabilities, no normalized mime type, no capability type for it, or
         * when the mime type or name is a playlist's.
         */
        fun getMimetypeAndFileSpecsToEnforce(
            data: ContentAttachmentData,
            fileFeatures: Map<CapabilityMsgType, FileFeatures?>?,
        ): FileFeatures? {
            // When no capabilities are known, nothing is enforced.
            if (fileFeatures == null) return null

            val mimetype = data.normalizedMimeType ?: return null
            // Playlists are sent untouched. The check uses the mime type together with the name,
            // or with the URI when there is no name.
            if (AttachmentTypes.isPlaylistUrl(mimetype, data.name ?: data.queryUri.toString()))
                return null

            // Nothing is enforced if no capability type matches this mime type, or if fileFeatures
            // has no entry for that type.
            val type = data.type.toCapabilityMsgType(mimetype) ?: return null
            val features = fileFeatures[type]
            if (features != null) {
                val mimeTypes = features.mimeTypes

                a_2.a.m("ComposerMedia")
                a_2.a.k("getMimetypeAndFileSpecsToEnforce got the fileFeatures")

                // We want none / full, not partial
                if (mimetype == "image/gif") {
                    // Example: when image/gif is not fully supported (a missing entry included)
                    // but video/mp4 is, the features are returned, even though GIF has an entry.
                    val gifSupport = mimeTypes["image/gif"]
                    val videoMp4Support = mimeTypes["video/mp4"]
                    if (!isFullySupported(gifSupport) && isFullySupported(videoMp4Support)) {
                        a_2.a.m("ComposerMedia")
                        a_2.a.a(
                            "getMimetypeAndFileSpecsToEnforce prefers video/mp4 over partially supported image/gif"
                        )
                        return features
                    }
                }

                // An explicit entry decides the outcome. Unsupported means convert; supported
                // means enforce only if a limit is exceeded. Example: supported image/jpeg, 3 MB
                // file, maxSize 10 MB, no dimension limit exceeded returns null.
                val supportForMimeType = mimeTypes[mimetype]
                if (supportForMimeType != null) {
                    if (!isSupported(supportForMimeType)) {
                        a_2.a.m("ComposerMedia")
                        a_2.a.a(
                            "getMimetypeAndFileSpecsToEnforce explicitly doesn't support the mimetype I want to send ($mimetype)"
                        )
                        return features
                    }

                    a_2.a.m("ComposerMedia")
                    a_2.a.a(
                        "getMimetypeAndFileSpecsToEnforce supports the mimetype I want to send ($mimetype)"
                    )
                    val enforceFileSpecs =
                        exceedsFileLimits(data = data, fileFeatures = features, type = type)
                    if (enforceFileSpecs) {
                        a_2.a.m("ComposerMedia")
                        a_2.a.a(
                            "getMimetypeAndFileSpecsToEnforce but we need to enforce some file features"
                        )
                        return features
                    }

                    return null
                } else {
                    if (mimetype == "image/gif") {
                        val videoMp4Support = mimeTypes["video/mp4"]
                        // Our client should only dispatch under this condition if it has a fully
                        // supported video/mp4 to transcode to
                        if (isFullySupported(videoMp4Support)) {
                            a_2.a.m("ComposerMedia")
                            a_2.a.a(
                                "getMimetypeAndFileSpecsToEnforce doesn't support image/gif, so I'll transcode to video/mp4"
                            )
                            return features
                        }
                    }

                    // Not having a specific mapping in `mimeType` doesn't mean it's not supported
                    // so check for wildcards
                    val wildcard = mimetype.substringBefore('/')
                    for ((mt, support) in mimeTypes) {
                        if (mt.startsWith("$wildcard/") && isSupported(support)) {
                            a_2.a.m("ComposerMedia")
                            a_2.a.a(
                                "getMimetypeAndFileSpecsToEnforce doesn't support the mimetype I want to send  ($mimetype), so I'll transcode to $mt"
                            )
                            return features
                        }
                        if (mt == "*/*" && isSupported(support)) {
                            val enforceFileSpecs =
                                exceedsFileLimits(
                                    data = data,
                                    fileFeatures = features,
                                    type = type,
                                )
                            if (enforceFileSpecs) {
                                a_2.a.m("ComposerMedia")
                                a_2.a.a(
                                    "getMimetypeAndFileSpecsToEnforce supports */* which matches ($mimetype), but we need to resize"
                                )
                                return features
                            } else {
                                a_2.a.m("ComposerMedia")
                                a_2.a.a(
                                    "getMimetypeAndFileSpecsToEnforce supports */* which matches ($mimetype), nothing to do"
                                )
                                return null
                            }
                        }
                    }

                    a_2.a.m("ComposerMedia")
                    a_2.a.a(
                        "getMimetypeAndFileSpecsToEnforce doesn't support the mimetype and I didn't find a mimetype that I can transcode to"
                    )

                    // If we can't handle this, sticker? Don't try to overcomplicate it...
                    if (type == CapabilityMsgType.Sticker) {
                        return features
                    }
                }
            }

            // Reached when this type has no features, or when nothing matched and the type is not
            // a sticker.
            return null
        }

        /**
         * True when any known attribute is above a set limit; a missing limit or a missing value
         * never counts. Size is checked for every type, dimensions for Image, Video and GIF, and
         * duration for Video and Audio. Example: maxWidth 1920 with width 4032 gives true for
         * Image, but the same width is ignored for Audio.
         */
        private fun exceedsFileLimits(
            data: ContentAttachmentData,
            fileFeatures: FileFeatures,
            type: CapabilityMsgType,
        ): Boolean {
            val maxFileSize = fileFeatures.maxSize
            val duration = fileFeatures.maxDuration
            val height = fileFeatures.maxHeight
            val width = fileFeatures.maxWidth

            var shouldEnforceFileSpecs =
                maxFileSize != null && (data.size?.let { it > maxFileSize } ?: false)

            if (type in listOf(Image, Video, GIF)) {
                shouldEnforceFileSpecs =
                    shouldEnforceFileSpecs ||
                        (width != null && (data.width?.let { it > width } ?: false)) ||
                        (height != null && (data.height?.let { it > height } ?: false))
            }

            if (type in listOf(Video, Audio)) {
                shouldEnforceFileSpecs =
                    shouldEnforceFileSpecs ||
                        (duration != null && (data.duration?.let { it > duration } ?: false))
            }

            return shouldEnforceFileSpecs
        }
    }

    /**
     * Sets WorkTransform with no blur hash first, then cancels the scope. The running transform
     * receives the cancellation, which is rethrown instead of becoming an error state.
     */
    override fun onDismissed() {
        a_2.a.m("ComposerMedia")
        a_2.a.a("Media operations cleared on ${attachmentData.queryUri}")
        state.value = TransformState.WorkTransform(null)
        scope.cancel()
    }
}
