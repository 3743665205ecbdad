/*
 * Turns the media transformer's state stream into the composer's own TransformState, with logging
 * and analytics for the final outcomes. An InProgress state launches a coroutine in the composer's
 * scope that polls every 50 ms and publishes Transforming(progress) while the shared stateFlow
 * still reports InProgress. That Job is kept in jobRef, so each new InProgress cancels the
 * previous poller before starting another. Done and WontTransform compute a blur hash for visual
 * media, then set a final state: Transformed, WontTransform or TransformationError. The poller
 * never writes over those three final states, so a tick that arrives after completion cannot send
 * the UI back to Transforming.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.content.Context
import android.net.Uri
import com.fenlavel.media.transformer.MediaTransformer
import com.fenlavel.media.transformer.TransformResult
import com.fenlavel.media.transformer.TransformState as MediaTransformState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import qs.Logger
import ri.toFile

/**
 * Collects the media transformer's states and mirrors them into the state of a [ComposerMedia].
 */
public class TransformInProcessCollector(
    private val composer: ComposerMedia,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val context: Context,
    private val uri: Uri,
    private val mimeType: String?,
    private val eventName: String,
    private val fileName: String?,
    private val stateFlow: StateFlow<MediaTransformState>,
) : FlowCollector<MediaTransformState> {
    override suspend fun emit(transformState: MediaTransformState) {
        when (transformState) {
            MediaTransformState.Starting -> {
                // Reset the state to Starting
                composer.state.value = TransformState.Starting
            }
            is MediaTransformState.InProgress -> {
                // Notify the composer about the transform
                // going on.
                jobRef.element?.cancel()
                // Cancelling first and then reassigning keeps at most one poller alive for this
                // jobRef, even when InProgress is emitted more than once.
                jobRef.element =
                    composer.scope.launch {
                        // The loop checks the live stateFlow.value rather than the captured
                        // transformState, so it stops once the flow moves to any other state.
                        // Progress is still read from the InProgress instance captured when this
                        // coroutine was launched.
                        while (stateFlow.value is MediaTransformState.InProgress) {
                            // Delay a bit so we don't flood the UI when
                            // updating every frame
                            delay(50L)
                            val progress = transformState.progress()
                            Logger.tag("ComposerMedia")
                            Logger.d("Setting progress to: $progress")
                            // Don't overwrite a final state with a late progress update.
                            if (
                                composer.state.value !is TransformState.Transformed &&
                                composer.state.value !is TransformState.WontTransform &&
                                composer.state.value !is TransformState.TransformationError
                            ) {
                                composer.state.value = TransformState.Transforming(progress)
                            }
                        }
                    }
                // The handler receives the flow and the captured InProgress state, and it runs
                // when the job ends, whether the loop exited or the job was cancelled by a later
                // InProgress.
                jobRef.element?.invokeOnCompletion(
                    ComposerMediaProgressHandler(stateFlow, transformState),
                )
            }

            is MediaTransformState.Done -> {
                // The blur hash is computed before branching so that every Done outcome, including
                // failure, carries it. On Success it hashes the transformed uri. On Failure the
                // cast yields null and target falls back to the original uri. Non-visual types get
                // null.
                val blurHash =
                    if (isVisualMedia(composer.attachmentData.type)) {
                        val result = transformState.result as? TransformResult.Success
                        val target = result?.uri ?: uri

                        MediaTransformer.generateBlurHash(
                            context,
                            composer.getImageLoader(),
                            target,
                            mimeType,
                        )
                    } else {
                        null
                    }

                when (val result = transformState.result) {
                    is TransformResult.Success -> {
                        val scheme = result.uri.scheme
                        // Only a scheme that starts with "file" counts as usable output, because
                        // the size is read through toFile(). A "file" uri goes on to Transformed,
                        // while a "content" uri or a null scheme ends as WontTransform.
                        val isFile = scheme?.startsWith("file") == true
                        if (isFile) {
                            // Use the transformer's output file directly
                            Logger.tag("ComposerMedia")
                            Logger.i(
                                "TransformInProcess.Done success; using transformed file uri=${result.uri} mime=${result.newMimetype} name=${result.newFilename} comp=${result.compressionType}",
                            )
                            // The size is taken from the transformed file on disk, not from the
                            // source, so it reflects any compression that was applied.
                            val fileSize = result.uri.toFile().length()
                            Logger.tag("ComposerMedia")
                            Logger.i(
                                "TransformInProcess.Done size=$fileSize",
                            )
                            composer.state.value =
                                TransformState.Transformed(
                                    result.uri,
                                    fileSize,
                                    result.compressionType,
                                    result.newMimetype,
                                    result.newFilename,
                                    blurHash,
                                )
                            composer.analytics.trackWithContext(
                                eventName,
                                "success" to true,
                                "mime" to result.newMimetype,
                            )
                        } else {
                            Logger.tag("ComposerMedia")
                            Logger.i(
                                "TransformInProcess.Done result not file-scheme",
                            )
                            // A successful result without a file scheme is reported as
                            // WontTransform and tracked as "wont", not as a success.
                            composer.state.value = TransformState.WontTransform(blurHash)
                            composer.analytics.trackWithContext(
                                eventName,
                                "wont" to true,
                            )
                        }
                    }
                    is TransformResult.Failure -> {
                        Logger.tag("ComposerMedia")
                        Logger.i(
                            "TransformInProcess.Done failure result",
                        )
                        // On failure the error state still carries the blur hash computed above,
                        // so visual media keeps a placeholder.
                        composer.state.value =
                            TransformState.TransformationError(
                                "Got TransformationResult.Failure",
                                blurHash,
                            )
                        composer.analytics.trackWithContext(
                            eventName,
                            "success" to false,
                        )
                    }
                }
            }

            // Here the blur hash is always taken from the original uri, because no transformed
            // output exists.
            MediaTransformState.WontTransform -> {
                // The transformer won't transform: persist the original Uri into the
                // app outgoing storage and report it as transformed.
                val blurHash =
                    if (isVisualMedia(composer.attachmentData.type)) {
                        MediaTransformer.generateBlurHash(
                            context,
                            composer.getImageLoader(),
                            uri,
                            mimeType,
                        )
                    } else {
                        null
                    }
                val sourceUri = uri
                Logger.tag("ComposerMedia")
                Logger.i(
                    "TransformInProcess.WontTransform; persisting sourceUri=$sourceUri",
                )
                // The persisted name combines the attachment's hashCode and the current time in
                // milliseconds. For example, hashCode 42 at millis 5000 gives "att_42_5000". Two
                // calls in the same millisecond for equal attachment data would produce the same
                // name.
                val persisted =
                    composer.utils.value.persistOutgoingFile(
                        sourceUri,
                        composer.attachmentData.hashCode().let {
                            "att_${it}_${System.currentTimeMillis()}"
                        },
                    )

                try {
                    // An IllegalArgumentException thrown while resolving or measuring the
                    // persisted uri sends control to the catch below, which sets WontTransform
                    // instead of Transformed.
                    val originalSize = persisted.toFile().length()
                    // This local shadows the constructor property. It falls back from the supplied
                    // mimeType to the attachment's normalizedMimeType and then to an empty string,
                    // so Transformed always receives a non-null value.
                    val mimeType = mimeType ?: composer.attachmentData.normalizedMimeType ?: ""
                    Logger.tag("ComposerMedia")
                    Logger.i(
                        "TransformInProcess.WontTransform persistedUri=$persisted size=$originalSize mime=$mimeType name=$fileName",
                    )
                    composer.state.value =
                        TransformState.Transformed(
                            persisted,
                            originalSize,
                            compressionType = null,
                            mimeType = mimeType,
                            newFilename = fileName,
                            blurHash = blurHash,
                        )
                } catch (_: IllegalArgumentException) {
                    // Could not resolve a real path even after persisting; surface as WontTransform
                    composer.state.value = TransformState.WontTransform(blurHash)
                }
                // The "wont" event is tracked after the try/catch, whether the state ended as
                // Transformed or fell back to WontTransform.
                composer.analytics.trackWithContext(
                    eventName,
                    "wont" to true,
                )
            }
        }
    }
}
