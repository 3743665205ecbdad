package com.fenlavel.conversation.ui.components.audio

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import com.fenlavel.chat.booper.core.di.conversationAudioModule
import com.fenlavel.database.persistent.DaoWithoutImplementation
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.media.AttachmentRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Media3AudioPlayerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = stopKoin()

    private fun player(): Media3AudioPlayer {
        val data = module {
            single { DaoWithoutImplementation.of<SenderDao>() }
            single { DaoWithoutImplementation.of<AttachmentRepository>() }
            single(named("avatars")) { ImageLoader(app) }
        }
        return startKoin { androidContext(app); modules(data, conversationAudioModule) }.koin.get()
    }

    @Test
    fun aMissingFileStartsTheServiceAndEndsIdle() {
        val player = player()
        player.play("file:///nowhere/voice.ogg", PlaybackSpeed.DOUBLE, null, true, null, null)
        assertEquals(MediaPlaybackService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        // The file check runs on IO and reports on the main thread.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertEquals(PlaybackState.Idle(PlaybackSpeed.DEFAULT), player.playbackState.value)
        // Seeks and stops while idle change nothing and send no stop broadcast.
        player.seekTo("file:///nowhere/voice.ogg", 0.5f)
        player.stop()
        assertEquals(PlaybackState.Idle(PlaybackSpeed.DEFAULT), player.playbackState.value)
        assertNull(shadowOf(app).broadcastIntents.firstOrNull { it.action == "com.fenlavel.chat.booper.ACTION_STOP" })
    }
}
