/*
 * Plays audio files through one reused MediaPlayer and publishes Idle, Playing or Paused through a
 * StateFlow. play and unpause reset and prepare the player asynchronously, and set Playing only
 * once preparation finishes. pause turns Playing into Paused. A collector started in init watches
 * that state: while it is Playing, a ticking job copies the player's position and duration into
 * it, and any other state cancels the job. Audio focus is requested before play or unpause and
 * abandoned on pause.
 */
package com.fenlavel.conversation.ui.components.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import com.fenlavel.util.AudioSessionManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import timber.log.Timber

class AudioPlayer(context: Context) {
    /**
     * Both the state watcher and the ticker run here, so MediaPlayer getters are called from
     * Default threads as well as from the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val audioSessionManager = AudioSessionManager(context)

    private val mutablePlaybackState = MutableStateFlow<PlaybackState>(PlaybackState.Idle)
    val playbackState = mutablePlaybackState.asStateFlow()

    private val mediaPlayer = MediaPlayer().also { mediaPlayer ->
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        // Returning to Idle on completion also stops the position ticker, because the init
        // collector cancels it on any non-Playing state.
        mediaPlayer.setOnCompletionListener {
            mutablePlaybackState.value = PlaybackState.Idle
        }
    }

    /**
     * There is only one ticker at a time: the collector replaces it only when no active job
     * exists, and it cancels it on any non-Playing state.
     */
    private var playbackJob: Job? = null

    init {
        playbackState.onEach { newValue ->
            if (newValue !is PlaybackState.Playing) {
                playbackJob?.cancel()
                return@onEach
            }

            // Each tick re-emits Playing with a new position, so without this check every tick
            // would start another ticker.
            if (playbackJob?.isActive != true) {
                // Ticks on every dispatch while active so the playback position keeps updating.
                playbackJob = flow {
                    while (currentCoroutineContext().isActive) {
                        delay(0)
                        emit(Unit)
                    }
                }.onEach {
                    val audioCurrentPosition = mediaPlayer.currentPosition
                    val audioDuration = mediaPlayer.duration

                    // This re-check skips the update when a pause or completion has landed but the
                    // cancel has not yet stopped the ticker.
                    val state = playbackState.value

                    if (state is PlaybackState.Playing) {
                        // update only rewrites a state that is still Playing, so a concurrent
                        // switch to Paused or Idle is not overwritten.
                        mutablePlaybackState.update { current ->
                            if (current is PlaybackState.Playing) {
                                current.copy(
                                    position = audioCurrentPosition,
                                    duration = audioDuration,
                                )
                            } else {
                                current
                            }
                        }
                    }
                }.launchIn(scope)
            }
        }.launchIn(scope)
    }

    /**
     * If this path is already playing and progress is given, this seeks in place; otherwise it
     * reloads the file. For example, progress 0.25 on a 40000 ms track seeks to 10000 ms.
     */
    fun play(audioPath: String, voiceFile: File, playbackSpeed: PlaybackSpeed, playbackProgress: Float?) {
        Timber.tag("AudioPlayer").d("Starting playback of $audioPath")

        val state = playbackState.value
        audioSessionManager.request()

        // A new path, a null progress, or a Paused or Idle state all fall through to a full
        // reload.
        if (state is PlaybackState.Playing && playbackProgress != null && state.audioPath == audioPath) {
            val newPosition = (playbackProgress * mediaPlayer.duration).toInt()
            Timber.tag("AudioPlayer").d("Seeking audio playback to $newPosition")
            mediaPlayer.seekTo(newPosition, MediaPlayer.SEEK_CLOSEST)
            mutablePlaybackState.value =
                state.copy(
                    position = mediaPlayer.currentPosition,
                )
            return
        }

        try {
            voiceFile.inputStream().use {
                // reset puts the player back to its idle state, whatever state it was in, so
                // setDataSource is legal.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(audioPath)
                // The listener is registered before prepareAsync, and duration is only valid once
                // preparation finishes, so the initial seek is done here.
                mediaPlayer.setOnPreparedListener {
                    if (playbackProgress != null) {
                        mediaPlayer.seekTo((mediaPlayer.duration * playbackProgress).toInt())
                    }
                    mediaPlayer.start()
                    mediaPlayer.setPlaybackParams(PlaybackParams().apply {
                        speed = playbackSpeed.speed
                    })
                    mutablePlaybackState.value =
                        PlaybackState.Playing(
                            audioPath = audioPath,
                            type = playbackSpeed,
                            position = mediaPlayer.currentPosition,
                            duration = mediaPlayer.duration
                        )
                }
                mediaPlayer.prepareAsync()
            }
        } catch (e: IllegalStateException) {
            Timber.tag("AudioPlayer").e(e, "Failed to play audio file")
            mutablePlaybackState.value = PlaybackState.Idle
        } catch (t: Throwable) {
            mutablePlaybackState.value = PlaybackState.Idle
            Timber.e(t, "Failed to render audio file")
        }
    }

    /**
     * Resuming in place needs a Paused state for the same path. Any other case reloads the file
     * and starts from the beginning, with no seek.
     */
    fun unpause(audioPath: String, voiceFile: File, playbackSpeed: PlaybackSpeed) {
        Timber.tag("AudioPlayer").d("Unpausing audio playback for $audioPath")

        val state = playbackState.value
        audioSessionManager.request()

        if (state is PlaybackState.Paused && state.audioPath == audioPath) {
            // This restarts from the paused position and reapplies the speed, which may differ
            // from the speed used before the pause.
            mediaPlayer.start()
            mediaPlayer.setPlaybackParams(PlaybackParams().apply {
                speed = playbackSpeed.speed
            })
            mutablePlaybackState.value = PlaybackState.Playing(
                audioPath,
                playbackSpeed,
                mediaPlayer.currentPosition,
                mediaPlayer.duration,
            )
            return
        }

        try {
            // This mirrors the reload in play, but without a progress seek.
            voiceFile.inputStream().use {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(audioPath)
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                    mediaPlayer.setPlaybackParams(PlaybackParams().apply {
                        speed = playbackSpeed.speed
                    })
                    mutablePlaybackState.value =
                        PlaybackState.Playing(
                            audioPath = audioPath,
                            type = playbackSpeed,
                            position = mediaPlayer.currentPosition,
                            duration = mediaPlayer.duration
                        )
                }
                mediaPlayer.prepareAsync()
            }

        } catch (t: Throwable) {
            mutablePlaybackState.value = PlaybackState.Idle
            Timber.e(t, "Failed to unpause audio file!")
        }
    }

    fun pause() {
        Timber.tag("AudioPlayer").d("Pausing audio playback")
        // Focus is abandoned even when nothing is playing.
        audioSessionManager.abandon()

        val state = playbackState.value
        // Only Playing moves to Paused; Idle and Paused are left unchanged. The new Paused state
        // makes the init collector cancel the ticker.
        if (state is PlaybackState.Playing) {
            mediaPlayer.pause()
            val audioCurrentPosition = mediaPlayer.currentPosition
            val audioDuration = mediaPlayer.duration

            mutablePlaybackState.value =
                PlaybackState.Paused(
                    audioPath = state.audioPath,
                    type = state.type,
                    position = audioCurrentPosition,
                    duration = audioDuration,
                )
        }
    }
}
