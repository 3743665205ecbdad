/*
 * Plays one audio or voice message at a time through a PlayerMux that holds a speaker player and
 * an earpiece player, and publishes progress as a PlaybackState flow. play() requests audio focus
 * and starts MediaPlaybackService. A main-thread coroutine then checks file URIs, builds a
 * MediaItem with sender metadata and artwork, and loads it into both players. The one-shot
 * playerListener runs pendingAction at STATE_READY to seek, set the speed and start. While
 * Playing, the progress Handler reposts itself about every 16 ms to copy position and duration
 * into the state, and it turns the state to Idle when the player ends. A proximity listener moves
 * playback between earpiece and speaker, and a screen wake lock is held only while the speaker
 * player plays; pause, stop, errors and the end of playback release focus, sensor, wake lock and
 * polling.
 */
package com.fenlavel.conversation.ui.components.audio

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import coil3.ImageLoader
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.util.AudioFocusManager
import java.io.ByteArrayOutputStream
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements SensorEventListener itself, so proximity readings arrive in onSensorChanged;
 * sensorListener below is only this same reference, used at registration.
 */
class Media3AudioPlayer(
    private val context: Context,
    private val memberRepository: SenderDao,
    private val mediaStore: AttachmentRepository,
    private val imageLoader: ImageLoader,
) : SensorEventListener {

    companion object {
        /**
         * Scans the current output devices and returns true at the first built-in earpiece, false
         * when none is listed. The result is not cached, so every sensor register and unregister
         * queries the devices again.
         */
        fun hasEarpiece(context: Context): Boolean {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            for (device in am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (device.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Focus is requested by play and resume, and abandoned by pause, stop, player errors, failed
     * file checks, a failed setup and the end of playback.
     */
    val audioSession = AudioFocusManager(context)
    /**
     * Every move to Idle copies the current playbackSpeed, so the chosen speed survives stop, the
     * end of playback and errors.
     */
    private val _playbackState = MutableStateFlow<PlaybackState>(PlaybackState.Idle(PlaybackSpeed.DEFAULT))
    val playbackState = _playbackState.asStateFlow()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Null on devices without a proximity sensor; registration then does nothing, and
     * onSensorChanged treats the range as 0.
     */
    private val proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    /**
     * The Main dispatcher keeps the loading coroutine in play on the main thread along with the
     * players and the state. SupervisorJob keeps one failed load from cancelling the scope for
     * later plays.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val sensorListener = this
    /**
     * Unlike playerListener, this listener is never removed. Each player state change posts an
     * immediate progress tick, which is how STATE_ENDED reaches the progress Handler and resets
     * the state to Idle.
     */
    val playerMux = PlayerMux(context).apply {
        addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                postProgressUpdate(delayed = false)
            }
        })
    }
    /**
     * Last path passed to play; read only for log messages in playerListener.
     */
    private var path: String? = null

    // TODO migrate to coroutine
    private val progress: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper for each message 0. On STATE_ENDED it resets to Idle and
        // releases focus, sensor, wake lock and queued ticks, unless the state is Paused, which it
        // leaves as it is. While Playing it copies the position and a positive duration into the
        // state and schedules the next tick. In any other state nothing is reposted, so polling
        // stops on its own.
        override fun handleMessage(msg: Message) {
            _playbackState.apply {
                if (playerMux.activePlayer.playbackState == Player.STATE_ENDED) {

                    // audio completed
                    Timber.tag("Media3AudioPlayer").i("Audio completed")

                    // check if audio was paused
                    if (value is PlaybackState.Paused) {
                        return
                    }

                    value = PlaybackState.Idle(value.playbackSpeed)
                    audioSession.abandonAudioFocus()
                    unregisterProximitySensor()
                    releaseWakeLock()
                    // Drops ticks that are already queued, so no stale position update follows the
                    // Idle state.
                    progress.removeMessages(0)
                } else if (value is PlaybackState.Playing) {
                    val current = playerMux.activePlayer.currentPosition
                    // A duration of 0 or less is stored as null rather than as a bogus length.
                    val duration = playerMux.activePlayer.duration.takeIf { it > 0 }
                    val state = value
                    // Re-checked on a local copy because value is a mutable property of the flow
                    // and cannot be smart-cast directly.
                    if (state is PlaybackState.Playing) {
                        value = state.copy(playbackTimeMs = current.toInt(), durationMs = duration?.toInt())
                    }
                    // The loop continues only from this branch, so it runs only while the state is
                    // Playing.
                    postProgressUpdate(delayed = true)
                }
            }
        }
    }

    init {
        // Created without ever being sent a message
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                playerMux.activePlayer.play()
            }
        }
        // Only the player that is active at construction gets these preferences. Offload is asked
        // for with gapless and speed-change support both required.
        playerMux.activePlayer.also {
            val audioOffloadPreferences = TrackSelectionParameters.AudioOffloadPreferences
                .Builder()
                .setIsGaplessSupportRequired(true)
                .setIsSpeedChangeSupportRequired(true)
                .setAudioOffloadMode(TrackSelectionParameters.AudioOffloadPreferences.AUDIO_OFFLOAD_MODE_ENABLED)
                .build()
            it.trackSelectionParameters =
                it.trackSelectionParameters
                    .buildUpon()
                    .setAudioOffloadPreferences(audioOffloadPreferences)
                    .build()
        }
    }

    /**
     * Dims the screen instead of letting it turn off while audio plays on the speaker. It is not
     * reference counted, so one release frees it however many acquires ran, and the acquire
     * timeout lets it lapse on its own.
     */
    private val wakeLock: PowerManager.WakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
        PowerManager.SCREEN_DIM_WAKE_LOCK,
        "ChatApp:AudioMessageWakeLock",
    ).apply {
        setReferenceCounted(false)
    }

    /**
     * Start routine set by play and run by playerListener at STATE_READY; the default does
     * nothing, and it is not reset after it runs.
     */
    private var pendingAction: () -> Unit = {}
    /**
     * One-shot listener: play adds it, and it removes itself at the first STATE_READY or on an
     * error. play, pause, resume and stop also remove it, so a superseded load cannot start
     * playback.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val stateStr = when (playbackState) {
                Player.STATE_IDLE -> "IDLE"
                Player.STATE_BUFFERING -> "BUFFERING"
                Player.STATE_READY -> "READY"
                Player.STATE_ENDED -> "ENDED"
                else -> "UNKNOWN($playbackState)"
            }
            Timber.tag("Media3AudioPlayer").d("playListener.onPlaybackStateChanged: $stateStr, path=$path")

            // Removing the listener after the first READY keeps later READY transitions, such as
            // those after a seek or buffering, from running pendingAction again.
            if (playbackState == Player.STATE_READY) {
                Timber.tag("Media3AudioPlayer").d("Player reached STATE_READY, executing doWhenReady for path=$path")
                pendingAction()
                playerMux.removeListener(listener = this)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Path and state are captured before the reset only so that the log shows what was
            // playing.
            val currentPath = path
            val currentState = _playbackState.value

            // Show error and reset to an idle state
            Timber.tag("Media3AudioPlayer").e(
                error,
                "Player error during playback: " +
                    "errorCode=${error.errorCode}, " +
                    "errorCodeName=${error.errorCodeName}, " +
                    "path=$currentPath, " +
                    "currentState=$currentState",
            )
            // Any player error returns to Idle at the same speed and undoes focus, sensor and wake
            // lock, just like the end of playback.
            _playbackState.value = PlaybackState.Idle(_playbackState.value.playbackSpeed)
            playerMux.removeListener(listener = this)
            audioSession.abandonAudioFocus()
            unregisterProximitySensor()
            releaseWakeLock()
        }
    }

    /**
     * Every stop path calls this, including when the lock has already expired; the isHeld check
     * makes those calls do nothing.
     */
    private fun releaseWakeLock() {
        if (wakeLock.isHeld) {
            wakeLock.release()
            Timber.d("Screen WakeLock released")
        }
    }

    /**
     * Does nothing if the lock is already held, so the first timeout stands. The timeout is the
     * given duration, or 10 minutes (600000 ms) when it is null; for example, a 45000 ms message
     * keeps the screen on for 45 s from this call.
     */
    private fun acquireWakeLock(durationMs: Long?) {
        if (!wakeLock.isHeld) {
            wakeLock.acquire(durationMs ?: 10.minutes.inWholeMilliseconds)
            Timber.d("Screen WakeLock acquired")
        }
    }

    /**
     * Registers only when the device has a built-in earpiece and a proximity sensor; without
     * either, playback stays on whichever player is active.
     */
    private fun registerProximitySensor() {
        if (hasEarpiece(context)) {
            proximitySensor?.let {
                sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
    }

    /**
     * Unregisters this listener from all sensors. It is guarded only by the earpiece check, the
     * same one registration uses.
     */
    private fun unregisterProximitySensor() {
        if (hasEarpiece(context)) {
            sensorManager.unregisterListener(this)
        }
    }

    /**
     * Takes one of two paths. If the same path is already Playing and a start ratio is given, it
     * seeks and continues on the current player. Otherwise it arms pendingAction and loads the
     * item asynchronously. startPosition is a fraction of the duration: 0.25 of 80000 ms is 20000
     * ms.
     */
    fun play(
        path: String,
        speed: PlaybackSpeed,
        startPosition: Float?,
        isVoiceMessage: Boolean,
        senderId: String?,
        roomId: String?,
    ) {
        Timber
            .tag("Media3AudioPlayer")
            .d("Starting playback of $path, startPosition: $startPosition, currentPlayerState=${playerMux.activePlayer.playbackState}")
        this.path = path

        // Removed first so the listener is not registered twice when it is added again below.
        playerMux.removeListener(listener = playerListener)
        // The service is started on every call, including the seek-only path.
        context.startForegroundService(Intent(context, MediaPlaybackService::class.java))

        val state = _playbackState.value
        audioSession.requestAudioFocus()
        if (state is PlaybackState.Playing && startPosition != null && state.id == path) {
            val duration = playerMux.activePlayer.duration.toFloat()
            val seekTo = startPosition * duration
            Timber.tag("Media3AudioPlayer").d("Still playing: seeking audio playback to ${seekTo.toLong()}")
            // A product of zero or less, such as a ratio of 0 or a duration the player does not
            // report yet, skips the seek but still plays.
            if (seekTo.toLong() > 0) {
                playerMux.activePlayer.seekTo(seekTo.toLong())
            } else {
                Timber.tag("Media3AudioPlayer").d("Not seeking: it seems audio is not prepared")
            }
            playerMux.activePlayer.play()
            // Only the time is refreshed; speed and duration in the state stay as they were, and
            // the speed argument is not applied on this path.
            _playbackState.value = state.copy(
                playbackTimeMs = playerMux.activePlayer.currentPosition.toInt(),
            )
            // don't add listener, player is already initialized
            if (isVoiceMessage) registerProximitySensor()
            return
        }

        // The catch covers only the setup done directly here; the launched coroutine runs later,
        // so an exception inside it goes to the scope, not to this catch.
        try {
            // Runs from playerListener at READY, when the duration is known, so ratio seeks use
            // the real length. It reads player, which is the active player at that moment, not
            // necessarily the one active when play was called.
            pendingAction = {
                // start from the requested position, or from where the same audio was paused
                val startMs = when {
                    // A ratio takes precedence over a stored pause position. For example, a pause
                    // at 12000 ms on this same path with no ratio resumes at 12000 ms.
                    startPosition != null -> (startPosition * player.duration).toLong()
                    state is PlaybackState.Paused && state.id == path -> state.playbackTimeMs.toLong()
                    else -> 0L
                }
                if (startMs > 0) {
                    // A start of 0 needs no seek, because a freshly prepared item begins there.
                    player.seekTo(startMs)
                }
                // Both players get the speed, so switching keeps the rate.
                playerMux.speakerPlayer.setPlaybackSpeed(speed.multiple)
                playerMux.earpiecePlayer.setPlaybackSpeed(speed.multiple)
                if (player == playerMux.speakerPlayer) acquireWakeLock(player.duration.takeIf { it > 0 })
                player.play()
                _playbackState.value = PlaybackState.Playing(
                    id = path,
                    playbackSpeed = speed,
                    playbackTimeMs = player.currentPosition.toInt(),
                    durationMs = player.duration.toInt(),
                )
                postProgressUpdate(delayed = false)
                if (isVoiceMessage) registerProximitySensor()
            }
            // Added before the load is launched, so the READY transition cannot happen before
            // anyone listens for it.
            playerMux.addListener(listener = playerListener)

            // Only loads the stream; playback starts in pendingAction once the player is ready
            scope.launch {

                // Validate file existence before attempting to play (only for file URIs)
                if (!validateFile(path)) return@launch

                // The member is looked up only when both ids are present; first() suspends until
                // the sender flow emits and takes that value.
                val member = senderId?.let { senderId ->
                    roomId?.let { roomId ->
                        memberRepository.observeSender(senderId, roomId).first()
                    }
                }
                // contactDisplayName serves as the artwork source here and in the bitmap fallback
                // below.
                val avatarUrl = member?.contactDisplayName

                val mediaItem = MediaItem.Builder().apply {
                    setUri(path.toUri())
                    val metadata = MediaMetadata.Builder().apply {
                        // A file URI of an existing local file is passed as the artwork URI. Any
                        // other value, including null or a non-file URI, falls back to rendering
                        // the avatar bitmap.
                        if (avatarUrl != null && avatarUrl.startsWith("file://") && avatarUrl.toUri().toFile().exists()) {
                            setArtworkUri(avatarUrl.toUri())
                        } else {
                            // Rendering and compression run on the IO dispatcher. The artwork data
                            // is null when there is no member or no bitmap could be made.
                            withContext(Dispatchers.IO) {
                                setArtworkData(
                                    member?.let { member ->
                                        AvatarTypes.fromNameAndUrl(
                                            displayName = member.displayName,
                                            url = member.contactDisplayName,
                                        )?.asCachedBitmap(context, mediaStore, imageLoader)
                                    }?.let { bitmap ->
                                        ByteArrayOutputStream().apply {
                                            // PNG is lossless, so the quality argument of 100 has
                                            // no effect on the output.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                                        }.toByteArray()
                                    },
                                    MediaMetadata.PICTURE_TYPE_FRONT_COVER,
                                )
                            }
                        }
                        // The extras carry the sender id and room id, either of which may be null,
                        // and the voice flag along with the item.
                        setExtras(
                            Bundle().apply {
                                putString("extra_sender", senderId)
                                putString("extra_room", roomId)
                                putBoolean("extra_is_voice", isVoiceMessage)
                            },
                        )
                        // Falls back to a generic voice or audio label when no member was found.
                        setTitle(
                            member?.displayName ?: context.getString(
                                if (isVoiceMessage) R.string.message_type_voice else R.string.message_type_audio,
                            ),
                        )
                    }
                    setMediaMetadata(metadata.build())
                }.build()

                Timber.tag("Media3AudioPlayer")
                    .d("Setting media item and preparing player for path=$path, currentPlayerState=${playerMux.activePlayer.playbackState}")

                // The media item goes to both players so either one can take over
                val speakerPlayer = playerMux.speakerPlayer
                val earpiecePlayer = playerMux.earpiecePlayer
                Timber.tag("PlayerMux")
                    .d("Setting media item on both players: uri=${mediaItem.localConfiguration?.uri}, defaultState=${speakerPlayer.playbackState}, earpieceState=${earpiecePlayer.playbackState}")
                speakerPlayer.setMediaItem(mediaItem)
                earpiecePlayer.setMediaItem(mediaItem)

                // This label is used only in the log line below.
                val active = if (playerMux.activePlayer == speakerPlayer) "default" else "earpiece"
                Timber.tag("PlayerMux")
                    .d("Preparing both players, active=$active, defaultState=${speakerPlayer.playbackState}, earpieceState=${earpiecePlayer.playbackState}")
                // prepare only starts loading; READY arrives later through playerListener, which
                // then runs pendingAction.
                speakerPlayer.prepare()
                earpiecePlayer.prepare()
                Timber.tag("PlayerMux")
                    .d("Both players prepared, defaultState=${speakerPlayer.playbackState}, earpieceState=${earpiecePlayer.playbackState}")
                Timber.tag("Media3AudioPlayer")
                    .d("Player.prepare() called, new state=${playerMux.activePlayer.playbackState}")
            }
        } catch (e: Exception) {
            Timber.tag("Media3AudioPlayer").e(e, "Failed to play audio file: $path")
            // Rolls back the state, the pending start and focus when the synchronous setup throws.
            _playbackState.value = PlaybackState.Idle(_playbackState.value.playbackSpeed)
            playerMux.removeListener(listener = playerListener)
            audioSession.abandonAudioFocus()
        }
    }

    /**
     * Read again on every access, so after a proximity switch it names the new active player.
     */
    private val player get() = playerMux.activePlayer

    /**
     * The ratio is a fraction of the duration: 0.5 of 60000 ms is 30000 ms. Does nothing when
     * Idle, and for a different id it stops the current audio instead of seeking.
     */
    fun seekTo(id: String, ratio: Float) {
        val state = _playbackState.value
        if (state !is PlaybackState.ActiveState) {
            return
        }

        if (state.id != id) {
            stop() // Stop the previous (other) audio only if the stream IDs don't match
        } else {
            val position = (playerMux.activePlayer.duration * ratio).toLong()
            playerMux.activePlayer.seekTo(position)
            // A Paused state stays Paused, so seeking while paused only moves the stored position
            // that resume continues from.
            _playbackState.value = when (state) {
                is PlaybackState.Playing -> state.copy(
                    playbackTimeMs = position.toInt(),
                    durationMs = state.durationMs,
                )
                is PlaybackState.Paused -> state.copy(
                    playbackTimeMs = position.toInt(),
                    durationMs = state.durationMs,
                )
            }
        }
    }

    /**
     * Removing playerListener first cancels a start that is still waiting for READY. Only a
     * Playing state is paused, and it is stored with the player's current position and duration.
     */
    fun pause() {
        Timber.tag("Media3AudioPlayer").d("Pausing audio playback -> current position: ${playerMux.activePlayer.currentPosition}")
        playerMux.removeListener(listener = playerListener)
        audioSession.abandonAudioFocus()
        when (val state = playbackState.value) {
            is PlaybackState.Playing -> {
                player.pause()

                val value = PlaybackState.Paused(
                    id = state.id,
                    playbackSpeed = state.playbackSpeed,
                    playbackTimeMs = player.currentPosition.toInt(),
                    durationMs = player.duration.toInt(),
                )
                _playbackState.value = value
                unregisterProximitySensor()
                releaseWakeLock()
                // Cancels the next tick; the handler's ENDED branch would also leave a Paused
                // state alone.
                progress.removeMessages(0)
            }
            else -> {
                /* no-op */
            }
        }
    }

    /**
     * All ticks use message code 0, which is exactly what the removeMessages(0) calls clear.
     */
    private fun postProgressUpdate(delayed: Boolean) {
        progress.run {
            if (!delayed) {
                sendEmptyMessage(0)
            } else {
                // 1000 / 60L is integer division, so the delay is 16 ms, about 62 ticks per
                // second.
                sendEmptyMessageDelayed(0, 1000 / 60L)
            }
        }
    }

    /**
     * Continues in place only when the state is Paused for the same id. Anything else, such as
     * Idle, Playing or another id, goes through play with no ratio and no matching Paused state,
     * so playback starts from 0.
     */
    fun resume(id: String, speed: PlaybackSpeed, isVoiceMessage: Boolean, senderId: String?, roomId: String?) {
        Timber.tag("Media3AudioPlayer").i("Unpausing audio playback for $id")

        playerMux.removeListener(listener = playerListener)

        val state = playbackState.value
        audioSession.requestAudioFocus()
        // The double negative reads as: the state is Paused and its id equals id.
        if (!(state !is PlaybackState.Paused || state.id != id)) {
            Timber.tag("Media3AudioPlayer").i("Unpausing") // Trivial case, just unpause
            player.play()
            _playbackState.value = PlaybackState.Playing(
                id = id,
                playbackSpeed = speed,
                playbackTimeMs = player.currentPosition.toInt(),
                durationMs = player.duration.toInt(),
            )
            postProgressUpdate(delayed = false)
            if (isVoiceMessage) registerProximitySensor()
            // The timeout is the stored full durationMs, or the 10 minute default when it is null.
            if (playerMux.activePlayer == playerMux.speakerPlayer) {
                // hold wake lock to prevent screen from turning off until the audio is done playing
                acquireWakeLock(state.durationMs?.toLong())
            }
        } else {
            Timber.tag("Media3AudioPlayer").i("Playing again")
            play(id, speed, null, isVoiceMessage, senderId, roomId)
        }
    }

    /**
     * Always cancels any pending start and abandons focus. The rest runs only when the state is
     * not Idle, so a stop during a load that has not reached READY only disarms the start.
     */
    fun stop() {
        Timber.tag("Media3AudioPlayer").d("Stopping audio playback")
        playerMux.removeListener(listener = playerListener)
        audioSession.abandonAudioFocus()
        if (playbackState.value !is PlaybackState.Idle) {
            // Stop both players regardless of which one is currently active
            val speakerPlayer = playerMux.speakerPlayer
            val earpiecePlayer = playerMux.earpiecePlayer
            val active = if (playerMux.activePlayer == speakerPlayer) "default" else "earpiece"
            Timber.tag("PlayerMux")
                .d("Stopping both players, active=$active, defaultState=${speakerPlayer.playbackState}, earpieceState=${earpiecePlayer.playbackState}")

            speakerPlayer.stop()
            earpiecePlayer.stop()

            // Log both player states after stop
            Timber.tag("PlayerMux")
                .d("Both players stopped, defaultState=${speakerPlayer.playbackState}, earpieceState=${earpiecePlayer.playbackState}")
            // Only the active player's items are cleared, though both players were stopped above.
            playerMux.activePlayer.clearMediaItems()

            _playbackState.value = PlaybackState.Idle(playbackState.value.playbackSpeed)
            unregisterProximitySensor()
            releaseWakeLock()
            progress.removeMessages(0)

            // Send stop broadcast to MediaPlaybackService
            val intent = Intent("com.fenlavel.chat.booper.ACTION_STOP")
            context.sendBroadcast(intent)
        }
    }

    /**
     * A reading below the sensor's maximum range counts as near. With maximumRange 5.0, a reading
     * of 0.0 selects the earpiece and 5.0 the speaker. The player is switched only when the active
     * one differs, so repeated readings do nothing. Without a proximity sensor maxRange is 0, and
     * any reading of 0 or more counts as far.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            event.sensor?.let { sensor ->

                if (sensor.type == Sensor.TYPE_PROXIMITY) {
                    val distance = event.values[0]
                    val maxRange = proximitySensor?.maximumRange ?: 0f

                    if (distance < maxRange) {
                        // Near - use earpiece
                        if (playerMux.activePlayer == playerMux.speakerPlayer) {
                            Timber.d("Switch to earpiece")
                            playerMux.switchPlayer(useEarpiece = true)
                        }
                    } else {
                        // Far - use speaker
                        if (playerMux.activePlayer != playerMux.speakerPlayer) {
                            Timber.d("Switch to speaker")
                            playerMux.switchPlayer(useEarpiece = false)
                        }
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used
    }

    /** Returns false when playback must not go on. */
    private suspend fun validateFile(path: String): Boolean {
        // Only validate file existence for file URIs
        if (!path.startsWith("file:")) {
            // Content and remote URIs pass unchecked; problems with them surface later through
            // onPlayerError.
            Timber.tag("Media3AudioPlayer").d("Non-file URI, skipping file validation: $path")
            return true
        }

        try {
            // A URI that toFile cannot convert throws into the catch below, which lets playback go
            // ahead.
            val file = path.toUri().toFile()
            val exists = withContext(Dispatchers.IO) { file.exists() }
            val canRead = withContext(Dispatchers.IO) { file.canRead() }
            // A failed length() call becomes -1, which passes the empty check below; only an exact
            // 0 stops playback.
            val fileSize = withContext(Dispatchers.IO) { runCatching { file.length() }.getOrNull() ?: -1L }

            Timber.tag("Media3AudioPlayer")
                .d("File validation for $path: exists=$exists, canRead=$canRead, size=$fileSize")

            // Each failed check resets to Idle, removes the pending start and abandons focus
            // before returning false, so play's coroutine ends without loading anything.
            if (!exists) {
                Timber.tag("Media3AudioPlayer").e(
                    "FILE NOT FOUND: Attempting to play non-existent file: $path",
                )
                _playbackState.value = PlaybackState.Idle(playbackState.value.playbackSpeed)
                playerMux.removeListener(listener = playerListener)
                audioSession.abandonAudioFocus()
                return false
            }

            if (!canRead) {
                Timber.tag("Media3AudioPlayer").e(
                    "FILE NOT READABLE: File exists but cannot be read: $path, size=$fileSize",
                )
                _playbackState.value = PlaybackState.Idle(playbackState.value.playbackSpeed)
                playerMux.removeListener(listener = playerListener)
                audioSession.abandonAudioFocus()
                return false
            }

            if (fileSize == 0L) {
                Timber.tag("Media3AudioPlayer").e(
                    "FILE EMPTY: File exists but is 0 bytes: $path",
                )
                _playbackState.value = PlaybackState.Idle(playbackState.value.playbackSpeed)
                playerMux.removeListener(listener = playerListener)
                audioSession.abandonAudioFocus()
                return false
            }
        } catch (e: Exception) {
            Timber.tag("Media3AudioPlayer").e(
                e,
                "FILE VALIDATION ERROR: Exception while validating file: $path",
            )
            // Continue with playback attempt
        }
        return true
    }
}
