/*
 * Turns a voice message's local audio into text, first reusing a transcription the server already
 * holds for the event and otherwise uploading the file through the AI proxy. fetchTranscription
 * checks the server, then calls transcribeFile and saves the returned text as a local echo.
 * transcribeFile refuses to work until the transcription warning is accepted, then prepares and
 * uploads the file. prepareFileForTranscription keeps files whose MIME type or extension is listed
 * and transcodes the rest to ogg in the temp directory. renderTimes, shared by fetchTranscription
 * and maybeFetchTranscriptionOnRender, records each local URI so that a render only launches a
 * fetch for a URI not yet recorded.
 */
package com.fenlavel.ai.transcribe

import android.app.Application
import android.net.Uri
import com.fenlavel.ai.proxy.AiProxy
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.audio.AudioTool
import com.fenlavel.messages.LocalEchoRepository
import com.fenlavel.util.tmpDir
import files.FileUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import com.fenlavel.ai.proxy.impl.model.TranscribeResponse
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Transcriber : KoinComponent {
    private val TAG = "Transcriber"
    private val application: Application by inject()
    private val dataStore: BooperDataStore by inject()
    private val aiProxy: AiProxy by inject()
    private val incomingMessageProcessor: IncomingMessageProcessor by inject()
    private val localEchoRepository: LocalEchoRepository by inject()
    private val beeperSdk: BeeperSdk by inject()
    /**
     * Maps a local URI to the millis it was first recorded; entries are not removed here, so once
     * a URI is present, later renders of it launch nothing.
     */
    private val renderTimes = ConcurrentHashMap<String, Long>()
    /**
     * Scope for render-triggered fetches; it is not cancelled here, so launched work outlives the
     * caller.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * uploadName carries the extension the proxy sees, and deleteAfterUse is true only for
     * transcoded temp copies, which transcribeFile removes after the upload.
     */
    private data class PreparedTranscriptionFile(
        val file: File,
        val uploadName: String,
        val deleteAfterUse: Boolean,
    )

    private suspend fun prepareFileForTranscription(
        file: File,
        mimeType: String?,
    ): PreparedTranscriptionFile? {
        // Drops parameters and case, e.g. "Audio/OGG; codecs=opus" becomes "audio/ogg"; a null
        // mimeType stays null, misses the map, and the file extension decides.
        val normalizedMimeType = mimeType?.substringBefore(';')?.trim()?.lowercase()
        // A MIME match wins over the extension, e.g. a ".bin" file typed audio/mpeg uploads as mp3
        // without transcoding; an unmapped type falls back to an extension in
        // SUPPORTED_EXTENSIONS.
        val extension =
            MIME_TO_EXTENSION[normalizedMimeType]
                ?: file.extension.lowercase().takeIf { it in SUPPORTED_EXTENSIONS }

        if (extension != null) {
            Timber.tag(TAG).d("Voice content has supported extension $extension for type $mimeType")
            return PreparedTranscriptionFile(
                file = file,
                uploadName = uploadName(extension),
                deleteAfterUse = false,
            )
        }

        Timber.tag(TAG).i("Voice content has unsupported type $mimeType, transcoding to ogg")
        // A random name per call keeps concurrent transcodes apart; uploadName is called again
        // below, so the upload name differs from the temp file name but keeps the ogg extension.
        val transcodedFile = File(application.tmpDir, uploadName(OGG_EXTENSION))
        return try {
            val conversionResult =
                AudioTool.convertAudio(
                    Uri.fromFile(file),
                    OUTPUT_FORMAT,
                    transcodedFile,
                )

            when (conversionResult) {
                is AudioTool.ConversionResult.Success ->
                    PreparedTranscriptionFile(
                        file = conversionResult.file,
                        uploadName = uploadName(OGG_EXTENSION),
                        deleteAfterUse = true,
                    )

                // The partial output is deleted and null is returned, which transcribeFile turns
                // into a failed Result.
                AudioTool.ConversionResult.Failure -> {
                    Timber.tag(TAG).w("Failed to transcode audio file for transcription: mimeType=$mimeType file=${file.absolutePath}")
                    transcodedFile.delete()
                    null
                }
            }
        } catch (throwable: Throwable) {
            // Any throw removes the temp file before rethrowing, so nothing is left in tmpDir.
            transcodedFile.delete()
            throw throwable
        }
    }

    suspend fun fetchTranscription(
        roomId: String,
        eventId: String,
        localUri: String,
        mimeType: String?,
    ) {
        // Recorded before the lookup so that a render arriving during this call does not launch a
        // second fetch.
        renderTimes[localUri] = System.currentTimeMillis()
        try {
            val transcriptionEvent =
                beeperSdk.fetchExistingTranscription(roomId, eventId)
            if (transcriptionEvent != null) {
                Timber.tag(TAG).d("Server has existing transcription for $eventId")
                // The server's event goes through the normal incoming path instead of being saved
                // as a local echo.
                incomingMessageProcessor.processEvent(transcriptionEvent)
                return
            }
            Timber.tag(TAG).d("Server has no existing transcription for $eventId; query new transcription")
        } catch (t: Throwable) {
            // A lookup error is treated like a missing transcription and falls through to local
            // transcription.
            Timber.tag(TAG).d("Server has no existing transcription for $eventId: $t; query new transcription")
        }

        val uri = Uri.parse(localUri)
        val file = FileUtils.fileFromUri(uri)
        transcribeFile(file, mimeType)
            .onSuccess {
                // The text is stored against the current session user; a failure is only logged.
                val userId = beeperSdk.sessionState.value.userId
                localEchoRepository.saveTranscription(userId, roomId, eventId, it.text)
            }.onFailure { Timber.tag(TAG).e(it, "Transcription failed") }
    }

    fun maybeFetchTranscriptionOnRender(
        roomId: String,
        eventId: String,
        localUri: String,
        mimeType: String?,
    ) {
        val time = System.currentTimeMillis()
        // putIfAbsent returns the earlier time when the URI is already present, so renderTime
        // equals time when this call inserted the entry.
        val renderTime = renderTimes.putIfAbsent(localUri, time) ?: time
        if (renderTime == time) {
            Timber.tag(TAG).d("Lookup transcription for $eventId on render")
            scope.launch {
                fetchTranscription(roomId, eventId, localUri, mimeType)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun transcribeFile(
        file: File,
        mimeType: String?,
    ): Result<TranscribeResponse> =
        withContext(Dispatchers.IO) {
            // Checked on every call before any file work, so nothing is transcoded or uploaded
            // without this consent.
            if (!dataStore.hasAcceptedTranscriptionWarning()) {
                Result.failure(IllegalStateException("User did not accept transcription warning"))
            } else {
                val preparedFile =
                    try {
                        prepareFileForTranscription(file, mimeType)
                    } catch (throwable: Throwable) {
                        Timber.tag(TAG).e(throwable, "Failed to prepare audio file for transcription")
                        // Exceptions from preparation are logged and returned as a failed Result
                        // rather than thrown.
                        return@withContext Result.failure(throwable)
                    }
                    ?: return@withContext Result.failure(
                        IllegalStateException("Failed to prepare audio file for transcription"),
                    )

                try {
                    // Reads the whole file into memory for the upload; the proxy's own Result is
                    // returned unchanged after logging.
                    aiProxy.getTranscriptionApi().transcribe(
                        fileName = preparedFile.uploadName,
                        fileContents = preparedFile.file.readBytes(),
                    ).onSuccess {
                        Timber.tag(TAG).d("Successfully transcribed file")
                    }.onFailure {
                        Timber.tag(TAG).e(it, "Failed to transcribe file")
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation is not reported as a transcription
                    // failure; other exceptions become a failed Result below.
                    throw e
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "Failed to transcribe file")
                    Result.failure(e)
                } finally {
                    // Runs after success, failure or cancellation, deleting only transcoded copies
                    // and never the caller's original file.
                    if (preparedFile.deleteAfterUse) {
                        preparedFile.file.delete()
                    }
                }
            }
        }

    companion object {
        private const val OGG_EXTENSION = "ogg"
        private val OUTPUT_FORMAT = AudioTool.ConversionFormat.OGG

        /**
         * Extensions uploaded unchanged when the MIME type is null or unmapped.
         */
        private val SUPPORTED_EXTENSIONS =
            setOf(
                "flac",
                "m4a",
                "mp3",
                "mp4",
                "mpeg",
                "mpga",
                "oga",
                "ogg",
                "wav",
                "webm",
            )

        /**
         * Keys are normalized MIME types; several aliases share one extension, and audio/mp4 is
         * sent as m4a while video/mp4 stays mp4.
         */
        private val MIME_TO_EXTENSION =
            mapOf(
                "audio/flac" to "flac",
                "audio/x-flac" to "flac",
                "audio/m4a" to "m4a",
                "audio/x-m4a" to "m4a",
                "audio/mp4" to "m4a",
                "video/mp4" to "mp4",
                "audio/mpeg" to "mp3",
                "audio/mp3" to "mp3",
                "audio/mpga" to "mpga",
                "audio/oga" to "oga",
                "audio/ogg" to OGG_EXTENSION,
                "application/ogg" to OGG_EXTENSION,
                "audio/wav" to "wav",
                "audio/wave" to "wav",
                "audio/x-wav" to "wav",
                "audio/webm" to "webm",
                "video/webm" to "webm",
            )

        /**
         * A fresh UUID each call, so two calls with the same extension give different names.
         */
        fun uploadName(extension: String): String = "transcription-${UUID.randomUUID()}.$extension"
    }
}
