/*
 * Drives one chat's voice message recording as a state flow. At construction it reads a saved
 * recording ID from a file in the chat's recording directory. If that ID's .ogg still exists, the
 * state goes straight to Stopped. start() pins the screen orientation, keeps the screen on and
 * takes audio focus. It then launches a coroutine that either starts a new recording or rebuilds
 * the restored one, and a polling flow adds a recorder amplitude sample to the Recording state
 * every 50 ms. stop() undoes the activity changes, waits for that coroutine and turns Recording
 * into Stopped or Error, while discard() deletes the directory and clears the ID.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.VoiceRecorder
import com.fenlavel.extensions.allowScreenOff
import com.fenlavel.extensions.keepScreenOn
import com.fenlavel.extensions.voiceRecordingDir
import com.fenlavel.util.AudioFocusManager
import com.fenlavel.util.getOutgoingAttachmentsDir
import com.google.android.gms.internal.mlkit_common.StringEscaper
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.media2.MediaQuery
import timber.log.Timber

/**
 * chatId selects the recording directory; restoredWaveform is used only when a saved recording is
 * restored, because only the audio file and ID are found on disk.
 */
class VoiceRecordingStateHolder(
    private val chatId: String,
    val recorderFactory: () -> VoiceRecorder,
    private val context: Context,
    private val restoredWaveform: List<Int>?,
) {
    /**
     * Kept from start() so stop() can restore orientation and let the screen turn off; stop() sets
     * it back to null.
     */
    private var activity: Activity? = null
    /**
     * The orientation requested before start() pinned it; when it is null, stop() leaves the
     * orientation alone.
     */
    private var savedOrientation: Int? = null
    /**
     * Empty means no recording yet; it is set from the saved file in init or to a new UUID in
     * start(), and reset by discard().
     */
    private var recordingId: String = ""
    private val audioFocusHelper = AudioFocusManager(context)

    /**
     * The start coroutine and the amplitude polling both run in this IO scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var startJob: Job? = null
    private val sampleIntervalMs = 50L // sample amplitude every 50ms
    private val logTag = "VoiceRecordingState"
    /**
     * The factory runs on the first access to value, which may come from discard(), start()'s
     * coroutine or stop().
     */
    private val recorder = lazy { recorderFactory() }
    /**
     * True when init found a saved recording ID; start() then rebuilds that recording instead of
     * recording anew, and discard() resets it.
     */
    var isRestoring = false

    private val _state: MutableStateFlow<VoiceRecordingState>
    val stateFlow: StateFlow<VoiceRecordingState>

    init {
        // Any error while listing the directory is logged and treated as no saved recording.
        val existingItem = try {
            context.voiceRecordingDir(chatId).listFiles(VoiceRecordingStateHolder.RECORDING_FILTER)?.firstOrNull()
        } catch (e: Throwable) {
            Timber.e(e, "Failed to initialize voiceRecorder state")
            null
        }

        Timber.tag(logTag).i("Initializing Voice State Holder with existing file: $existingItem")

        isRestoring = existingItem != null
        // The matched file's text is the recording ID; with no file the ID stays empty.
        recordingId = existingItem?.readText() ?: ""

        // Loading carries the ID from the start, so a restored ID is kept even if its audio file
        // is gone.
        _state = MutableStateFlow(VoiceRecordingState.Loading(recordingId))
        stateFlow = _state.asStateFlow()

        // Playback is shown only when the .ogg file still exists. Otherwise the state stays Loading,
        // keeping the restored ID.
        if (isRestoring) {
            val existingFile = resolveExisting()
            if (existingFile != null) {
                _state.value = VoiceRecordingState.Stopped(
                    id = recordingId,
                    recordedInfo = existingFile,
                )
            }
        }
    }

    /**
     * Stops the recorder and deletes the chat's whole recording directory, audio and ID file
     * alike. shouldIdle chooses Loading, otherwise Deleted; both keep the ID from the current
     * state, because the local recordingId shadows the field that was just cleared.
     */
    fun discard(shouldIdle: Boolean) {
        Timber.tag(logTag).i("Deleting active recording of $recordingId")
        recorder.value.stop()
        context.voiceRecordingDir(chatId).deleteRecursively()
        recordingId = ""
        isRestoring = false
        _state.update { current ->
            val recordingId = current.id
            if (shouldIdle) VoiceRecordingState.Loading(recordingId) else VoiceRecordingState.Deleted(recordingId)
        }
    }

    /**
     * If setting the data source fails, the error is only logged and extraction still runs. The
     * retriever is released either way, and missing duration metadata gives 0. A value that is not
     * an integer makes toInt() throw NumberFormatException.
     */
    internal fun readDurationMs(file: File): Int {
        val metaDataRetriever = MediaMetadataRetriever()
        try {
            metaDataRetriever.setDataSource(context, Uri.fromFile(file))
        } catch (e: Exception) {
            Timber.e(e, "Cannot retrieve voice recording duration")
        }
        val durationInMs = try {
            metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            metaDataRetriever.release()
        }

        return (durationInMs ?: "0").toInt()
    }

    /**
     * Copies the recording into the outgoing attachments directory under the same name and returns
     * the copy. copyTo without overwrite throws if the target already exists, so that case returns
     * null, as a missing source does.
     */
    fun finalizeRecording(recordedInfo: RecordedInfo): File? {
        val parentDir = context.getOutgoingAttachmentsDir()
        return try {
            val sourceFile = File(recordedInfo.localVoicePath)
            val newFile = parentDir.resolve(sourceFile.name)
            sourceFile.copyTo(newFile)
            newFile
        } catch (e: Throwable) {
            Timber.w("Failed to finalize recording, cleared cache?")
            null
        }
    }

    /**
     * Returns null for a null file, a FileNotFoundException or any RuntimeException, so callers
     * map null to an Error state.
     */
    fun buildRecordedInfo(recordingFile: File?, waveformData: ImmutableList<Int>): RecordedInfo? {
        return try {
            recordingFile?.let { file ->
                MediaQuery.checkDuration(context, Uri.fromFile(file))

                // Chunk waveform data to MAX_NUMBER_OF_AMPLITUDES
                val chunkedWaveform: List<Int> = if (waveformData.size > MAX_NUMBER_OF_AMPLITUDES) {
                    // Rounded up, so there are at most MAX_NUMBER_OF_AMPLITUDES chunks, each keeping
                    // its loudest sample. For example, 250 samples give a chunk size of 3 and 84 peaks.
                    val chunkSize = (waveformData.size + MAX_NUMBER_OF_AMPLITUDES - 1) / MAX_NUMBER_OF_AMPLITUDES
                    // The last chunk may be shorter: 250 samples in chunks of 3 give 83 full
                    // chunks and a final one holding a single sample.
                    val result = waveformData.chunked(chunkSize) { chunk ->
                        if (chunk.isEmpty()) 0 else chunk.max()
                    }
                    Timber.tag(logTag).d("Chunked waveform from ${waveformData.size} to ${result.size}")
                    result
                } else {
                    Timber.tag(logTag).i("No need to chunk waveform with ${waveformData.size} segments")
                    // With 120 or fewer samples the waveform is kept exactly as recorded.
                    waveformData
                }

                // The duration comes from the file's metadata, not from the sample count.
                RecordedInfo(
                    localVoicePath = file.path,
                    duration = readDurationMs(file),
                    waveform = chunkedWaveform.toImmutableList(),
                )
            }
        } catch (e: FileNotFoundException) {
            Timber.tag(logTag).e(e, "Cannot stop voice recording")
            null
        } catch (e: RuntimeException) {
            Timber.tag(logTag).e(e, "Error while retrieving metadata")
            null
        }
    }

    fun resolveExisting(): RecordedInfo? {
        // Looks only for "<recordingId>.ogg" in the chat's recording directory. The duration is
        // read from that file, and the waveform comes from the constructor, or is empty when none
        // was given.
        val path = context.voiceRecordingDir(chatId).resolve("$recordingId.ogg").takeIf { it.exists() }
        if (path != null) {
            Timber.tag(logTag).d("resolveExisting: Using restored waveform: ${restoredWaveform?.joinToString()}")
            return RecordedInfo(
                localVoicePath = path.absolutePath,
                duration = readDurationMs(path),
                waveform = restoredWaveform?.toPersistentList() ?: persistentListOf(),
            )
        }

        return null
    }

    /**
     * Pins the activity to its current portrait or landscape orientation and saves the earlier
     * request for stop(). Any other orientation, or no activity, leaves it unpinned. startJob lets
     * stop() wait for the recording work.
     */
    fun start(incomingActivity: Activity?) {
        Timber.tag(logTag).i("Starting a voice recording with ID $recordingId")
        activity = incomingActivity
        activity?.keepScreenOn()
        audioFocusHelper.requestAudioFocus()
        savedOrientation = activity?.requestedOrientation
        when (activity?.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            else -> {
                Timber.tag(logTag).i("Incoming activity is null for voice recording")
            }
        }
        startJob = scope.launch {
            if (!isRestoring) {
                // The ID is assigned before startRecord so the recorder's output and every later
                // state share the same ID.
                recordingId = UUID.randomUUID().toString()
                recorder.value.startRecord(chatId, recordingId)
                _state.value = VoiceRecordingState.Recording(
                    id = recordingId,
                    duration = 0,
                    waveform = persistentListOf(),
                )

                // A restored waveform has no use for a new recording, so it is only logged and
                // dropped.
                if (restoredWaveform != null) {
                    Timber.tag(logTag).d("Ignoring restored waveform: ${restoredWaveform?.joinToString()}")
                }
            } else {
                // Restore path: rebuilds RecordedInfo from the saved .ogg and restoredWaveform.
                // The state becomes Stopped, or Error when buildRecordedInfo returns null or
                // anything throws.
                val tempFilePath = "$recordingId.ogg"
                try {
                    val tempFile = File(context.voiceRecordingDir(chatId), tempFilePath)
                    val waveformList = restoredWaveform?.toPersistentList() ?: persistentListOf()

                    Timber.tag(logTag).d("Using restored waveform: ${restoredWaveform?.joinToString()}")
                    val recordedInfo = buildRecordedInfo(
                        recordingFile = tempFile,
                        waveformData = waveformList,
                    )
                    if (recordedInfo != null) {
                        _state.value = VoiceRecordingState.Stopped(recordingId, recordedInfo)
                    } else {
                        _state.value = VoiceRecordingState.Error(recordingId)
                    }
                } catch (e: Exception) {
                    Timber.tag(logTag).e(e, "Error starting VoiceRecordingStateHolder")
                    _state.value = VoiceRecordingState.Error(recordingId)
                }
            }

            // Ticks every sampleIntervalMs only while the state is Recording. It ends by
            // itself once stop() or discard() changes the state, and right away after a restore.
            val amplitudeFlow = flow {
                // The state is checked on every pass, so the loop ends within one interval after
                // the state leaves Recording.
                while (stateFlow.value is VoiceRecordingState.Recording) {
                    emit(Unit)
                    delay(sampleIntervalMs)
                }
            }

            amplitudeFlow
                .onEach {
                    // update may rerun the lambda if another writer got in first. Any state that
                    // is not Recording is returned unchanged, so a tick that races with stop() or
                    // discard() cannot bring Recording back.
                    _state.update { current ->
                        if (current is VoiceRecordingState.Recording) {
                            try {
                                val samples = current.waveform + recorder.value.amplitude
                                val samplesImmutable = samples.toImmutableList()
                                // The duration counts samples, not wall time: 45 samples × 50 ms =
                                // 2250 ms, which truncates to 2 seconds.
                                val millis = (samplesImmutable.size * sampleIntervalMs).toDuration(DurationUnit.MILLISECONDS)
                                val duration = millis.toLong(DurationUnit.SECONDS).toInt()

                                current.copy(waveform = samplesImmutable, duration = duration)
                            } catch (e: RuntimeException) {
                                current
                            }
                        } else {
                            current
                        }
                    }
                }
                .launchIn(scope)
        }
    }

    /**
     * The activity is reset first. The start coroutine is then awaited, so the recorder has begun
     * and the Recording state exists before the state is read.
     */
    fun stop() {
        Timber.tag(logTag).i("Stopping voice recording with ID $recordingId")
        savedOrientation?.let { activity?.requestedOrientation = it }
        audioFocusHelper.abandonAudioFocus()
        activity?.allowScreenOff()
        activity = null
        // This blocks the calling thread; without it, stop() could run before startRecord or
        // before the state becomes Recording.
        runBlocking { startJob?.join() }
        recorder.value.stop()
        val prevState = stateFlow.value.let { current ->
            if (current is VoiceRecordingState.Recording) {
                // The audio file comes from the recorder after it stopped, and the waveform is the
                // one gathered by polling.
                val file = recorder.value.outputFile
                val recordingId = current.id
                val recordedInfo = buildRecordedInfo(
                    recordingFile = file,
                    waveformData = current.waveform,
                )

                if (recordedInfo != null) {
                    VoiceRecordingState.Stopped(recordingId, recordedInfo)
                } else {
                    Timber.tag(logTag).w("Couldn't stop voice recording")
                    VoiceRecordingState.Error(recordingId)
                }
            } else {
                // States other than Recording pass through unchanged.
                current
            }
        }
        // A plain assignment, so it replaces any state written after the read above.
        _state.value = prevState
    }

    companion object {
        /**
         * Cap on waveform bars in RecordedInfo; longer waveforms are reduced to the peak of each
         * chunk.
         */
        private const val MAX_NUMBER_OF_AMPLITUDES = 120

        /**
         * Used in init to find the file holding the saved recording ID.
         */
        val RECORDING_FILTER = RecordingFilter()
    }
}
