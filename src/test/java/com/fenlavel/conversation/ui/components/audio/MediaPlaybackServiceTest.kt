package com.fenlavel.conversation.ui.components.audio

import android.app.Application
import android.app.Notification
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import com.fenlavel.chat.booper.core.di.conversationAudioModule
import com.fenlavel.database.persistent.DaoWithoutImplementation
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.media.AttachmentRepository
import harness.awaitValue
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/** A playing voice message runs in the media session service the player starts: its notification's Stop ends the playback and the service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPlaybackServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = stopKoin()

    @Test
    fun theServicesStopActionEndsThePlayback() {
        val data = module {
            single { DaoWithoutImplementation.of<SenderDao>() }
            single { DaoWithoutImplementation.of<AttachmentRepository>() }
            single(named("avatars")) { ImageLoader(app) }
        }
        val player = startKoin { androidContext(app); modules(data, conversationAudioModule) }.koin.get<Media3AudioPlayer>()
        // 30 s of silence, 8 kHz 16-bit mono PCM in a WAV container.
        val pcm = 480_000
        val recording = File(app.cacheDir, "voice.wav").apply {
            writeBytes(ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm)
                .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(pcm).array())
        }
        player.play(recording.toURI().toString(), PlaybackSpeed.DEFAULT, null, true, null, null)
        // The player's own thread waits on Robolectric's clock (buffering steps every 10 ms): move it on as a device's runs.
        assertNotNull(awaitValue { ShadowSystemClock.advanceBy(Duration.ofMillis(10)); player.playbackState.value as? PlaybackState.Playing })
        // The service the player asked for, started as the system starts it.
        val service = Robolectric.buildService(MediaPlaybackService::class.java, shadowOf(app).nextStartedService).create().get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification.extras.getParcelable<android.os.Parcelable>(Notification.EXTRA_MEDIA_SESSION))
        notification.actions[1].actionIntent.send()
        assertNotNull(awaitValue { player.playbackState.value as? PlaybackState.Idle })
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** Before the player knows the clip's length, the notification shows no length rather than the unknown-time value. */
    @Test
    fun theNotificationShowsNoLengthBeforeTheClipsLengthIsKnown() {
        val player = ExoPlayer.Builder(app).build()
        val session = MediaSession.Builder(app, player).build()
        try {
            val notification = MediaNotificationManager(app, session).createNotification(player)
            assertNull(notification.extras.getCharSequence(Notification.EXTRA_TEXT))
        } finally {
            session.release()
            player.release()
        }
    }
}
