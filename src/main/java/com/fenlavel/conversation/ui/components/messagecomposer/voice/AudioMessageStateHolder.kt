/*
 * Holds the playback UI state of one audio message and keeps it in step with a shared
 * Media3AudioPlayer. At construction it turns the local path into a file URI, pointing CAF sources
 * at a sibling MPEG file, then starts in Idle with a known or measured duration, or in Error when
 * no file can be built. A collector launched on an IO scope maps each player playback state to
 * this holder's state: events whose id equals this message's URI become Playing or Paused, and
 * other events send it back to Idle. play and pause only send player commands, so the visible
 * state changes when the player reports back, and onCleared stops the collection.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.audio.PlaybackSpeed
import com.fenlavel.conversation.ui.components.audio.PlaybackState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.RecordingState
import com.fenlavel.database.persistent.messages.AudioMessageContent
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.media.audio.AudioTool
import com.fenlavel.media.getAudioDuration
import androidx.core.net.toFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import logging.Logger
import java.io.File

/**
 * localPath and context are only read while the properties below are initialized; nothing keeps
 * them afterwards.
 */
class AudioMessageStateHolder(
    localPath: String,
    private val senderId: String,
    private val roomId: String,
    private val content: AudioMessageContent,
    context: Context,
    private val audioPlayer: Media3AudioPlayer
) : ViewModel() {

    /**
     * The scope belongs to this holder rather than to viewModelScope, so it has to be cancelled by
     * hand in onCleared.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Passed through to every audioPlayer.play call together with senderId and roomId.
     */
    val isVoiceContent = content is VoiceMessageContentEntity
    private val voiceUri: Uri? =
        try {
            var uri =
                if (localPath.startsWith("file://")) {
                    localPath.toUri()
                } else {
                    "file://$localPath".toUri()
                }

            // CAF audio is played from its converted MPEG copy next to the source file
            if (content.text == "audio/x-caf") {
                val format = AudioTool.ConversionFormat.Mpeg
                val sourceFile = uri.toFile()
                // For example "my voice note.caf" becomes "myvoicenote" followed by the Mpeg
                // extension, with both spaces and "%20" sequences removed.
                val newName =
                    sourceFile
                        .nameWithoutExtension
                        .replace("\\s+".toRegex(), "")
                        .replace("%20", "")
                        .let { "$it${format.extension}" }
                // The sibling is only named here, and whether it exists is not checked.
                val newFile = sourceFile.resolveSibling(newName)
                uri = newFile.toUri()
            }
            Logger.tag("AudioMessageStateHolder")
            Logger.d("Content path: $localPath expecting result in $uri")
            uri
        } catch (e: Throwable) {
            Logger.tag("AudioMessageStateHolder")
            Logger.e(e, "Failed to init voiceUri from path $localPath")
            null
        }
    /**
     * toFile accepts only file-scheme URIs and throws otherwise, which is caught here. A null
     * voiceUri also yields null.
     */
    private val voiceFile: File? =
        try {
            voiceUri?.toFile()
        } catch (e: Throwable) {
            Logger.tag("AudioMessageStateHolder")
            Logger.e(e, "Failed to create voiceFile from uri $voiceUri")
            null
        }

    init {
        Logger.i("StateHolder: Current playback state: init")
    }

    private val mutableState =
        MutableStateFlow<RecordingState>(
            voiceFile?.let { file ->
                val initialPlaybackSpeed = PlaybackSpeed.DEFAULT
                // The stored content duration wins, and the file is only measured when it is
                // missing. If both are null, the duration stays null.
                val initialDuration =
                    (content.duration ?: getAudioDuration(file.toUri())?.duration)?.toInt()
                val autoPlay = false
                RecordingState.Idle(
                    initialPlaybackSpeed,
                    initialDuration,
                    autoPlay,
                    initialPlaybackSeekPercent = null,
                    voiceFile = file
                )
            }
                ?: run {
                    Logger.tag("AudioMessageStateHolder")
                    Logger.e("Initial state error, no file")
                    // Without a file the holder starts in Error, and play returns early because
                    // voiceUri is null or the state is not Idle or Paused.
                    RecordingState.Error()
                }
        )

    /**
     * Read-only view for the UI; all writes go through mutableState.
     */
    val state = mutableState.asStateFlow()

    /**
     * Copied into each Idle, Paused or Playing state built later, so a change only shows in states
     * built after it; the initial Idle always uses false.
     */
    var autoPlay: Boolean = false

    init {
        // This init block comes after mutableState and autoPlay because Kotlin runs initializers
        // in declaration order and the handler reads both.
        CombineFlow(
            { state: Any? ->
                when (val playbackState = state as PlaybackState) {
                    is PlaybackState.Paused ->
                        if (playbackState.id == voiceUri.toString()) {
                            val file = voiceFile
                            // Position, duration and speed are copied from the player's event on
                            // each emission, so the state follows the player while it plays.
                            updateState(
                                if (file != null) {
                                    RecordingState.Paused(
                                        voiceFile = file,
                                        playbackTimeMs = playbackState.playbackTimeMs,
                                        duration = playbackState.durationMs,
                                        playbackSpeed = playbackState.playbackSpeed,
                                        autoPlay = autoPlay
                                    )
                                } else {
                                    Logger.tag("AudioMessageStateHolder")
                                    Logger.e("Paused state error, no file (matched ID)")
                                    RecordingState.Error()
                                }
                            )
                        } else {
                            if (voiceFile != null) {
                                // Another message's id means the player is busy with something
                                // else, so this message falls back to Idle.
                                resetToIdle(playbackState)
                            } else {
                                Logger.tag("AudioMessageStateHolder")
                                Logger.e("Paused state error, no file (different ID)")
                                updateState(RecordingState.Error())
                            }
                        }

                    is PlaybackState.Playing ->
                        if (playbackState.id == voiceUri.toString()) {
                            val file = voiceFile
                            updateState(
                                if (file != null) {
                                    RecordingState.Playing(
                                        voiceFile = file,
                                        playbackTimeMs = playbackState.playbackTimeMs,
                                        duration = playbackState.durationMs,
                                        playbackSpeed = playbackState.playbackSpeed,
                                        autoPlay = autoPlay
                                    )
                                } else {
                                    Logger.tag("AudioMessageStateHolder")
                                    Logger.e("Play state error, no file (matched ID)")
                                    RecordingState.Error()
                                }
                            )
                        } else {
                            if (voiceFile != null) {
                                resetToIdle(playbackState)
                            } else {
                                Logger.tag("AudioMessageStateHolder")
                                Logger.e("Play state error, no file (different ID)")
                                updateState(RecordingState.Error())
                            }
                        }

                    is PlaybackState.Idle -> resetToIdle(playbackState)
                }
            },
            audioPlayer.playbackState
        )
            .launchIn(scope)
    }

    /**
     * Plays this message at the state's speed: an idle message from its seek point (or the start),
     * a paused one from where it was paused. Other states do nothing.
     */
    fun play(context: Context) {
        // The same URI string is the id that the collector compares against player events, which
        // is what links them back to this holder.
        val id = voiceUri?.toString() ?: return
        when (val current = state.value) {
            is RecordingState.Idle ->
                audioPlayer.play(id, current.playbackSpeed ?: PlaybackSpeed.DEFAULT, current.initialPlaybackSeekPercent, isVoiceContent, senderId, roomId)
            is RecordingState.Paused ->
                audioPlayer.play(id, current.playbackSpeed, null, isVoiceContent, senderId, roomId)
            else -> {}
        }
    }

    /**
     * Sends the pause to the player without checking this holder's state or id.
     */
    fun pause() {
        audioPlayer.pause()
    }

    override fun onCleared() {
        // Cancelling first stops the player collector, so no state updates arrive after the holder
        // is cleared.
        scope.cancel()
        super.onCleared()
    }

    /**
     * Steps the speed 1 -> 1.5 -> 2 -> 1. A playing message goes on from its position at the new
     * speed; an idle or paused one keeps the speed for its next play.
     */
    fun togglePlaybackSpeed() {
        // Example: a null speed on Idle falls into the else branch and becomes HALF_MORE, and
        // DOUBLE becomes DEFAULT.
        val current = state.value as? RecordingState.PlaybackInfo ?: return
        val next = when (current.playbackSpeed) {
            PlaybackSpeed.HALF_MORE -> PlaybackSpeed.DOUBLE
            PlaybackSpeed.DOUBLE -> PlaybackSpeed.DEFAULT
            else -> PlaybackSpeed.HALF_MORE
        }
        // A Playing state is left unchanged here, so its new speed only appears once the player
        // reports it.
        mutableState.update {
            when (it) {
                is RecordingState.Idle -> it.copy(playbackSpeed = next)
                is RecordingState.Paused -> it.copy(playbackSpeed = next)
                else -> it
            }
        }
        // current holds the state from before the update, so this checks whether playback was
        // running when the toggle was pressed.
        if (current is RecordingState.Playing) {
            val id = voiceUri?.toString() ?: return
            audioPlayer.pause()
            audioPlayer.play(id, next, null, isVoiceContent, senderId, roomId)
        }
    }

    // An existing error state is kept rather than replaced by another error
    private fun updateState(newState: RecordingState) {
        // An error is cleared only by a non-error state, and any other state is replaced outright.
        mutableState.update {
            when (it) {
                is RecordingState.Error -> if (newState is RecordingState.Error) it else newState
                is RecordingState.Loading,
                is RecordingState.Idle,
                is RecordingState.Paused,
                is RecordingState.Playing -> newState
            }
        }
    }

    // Falls back to idle while keeping the file and duration, taking over the player's speed
    private fun resetToIdle(playbackState: PlaybackState) {
        // Error and Loading are left alone, so an idle event from the player cannot move them back
        // to Idle. Leaving Paused or Playing drops the position, because the seek percent is reset
        // to null.
        mutableState.update {
            when (it) {
                is RecordingState.Error, is RecordingState.Loading -> it
                is RecordingState.Idle -> it.copy(playbackSpeed = playbackState.playbackSpeed)
                is RecordingState.Paused ->
                    RecordingState.Idle(
                        voiceFile = it.voiceFile,
                        duration = it.duration,
                        autoPlay = autoPlay,
                        initialPlaybackSeekPercent = null,
                        playbackSpeed = playbackState.playbackSpeed
                    )

                is RecordingState.Playing ->
                    RecordingState.Idle(
                        voiceFile = it.voiceFile,
                        duration = it.duration,
                        autoPlay = autoPlay,
                        initialPlaybackSeekPercent = null,
                        playbackSpeed = playbackState.playbackSpeed
                    )
            }
        }
    }
}
