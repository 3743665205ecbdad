package com.fenlavel.conversation.ui.components.messagecomposer.voice

import android.app.Application
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.VoiceRecorder
import com.fenlavel.extensions.voiceRecordingDir
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import timber.log.Timber

/** A voice message recorded in a chat, through the recorder the app's Koin graph gives the chat's recording holder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoiceRecordingAppGraphTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }

    @After
    fun stop() {
        ShadowAudioRecord.clearSource()
        stopKoin()
    }

    @Test
    fun aRecordingStartsAndStopsIntoAnOggOpusFileTheChatRestoresFrom() {
        // The microphone: a tone, 100 ms a read.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                Thread.sleep(100)
                val n = minOf(sizeInShorts, 4800)
                for (i in 0 until n) audioData[offsetInShorts + i] = (8000 * Math.sin(i * 0.1)).toInt().toShort()
                return n
            }
        })
        awaitOwnWipe { koin.get<UserManager>() }
        val chatId = "!voice:example.org"
        // As the conversation's view model asks for it (GetVoiceRecordingStateHolderAction).
        val holder = koin.get<ConversationRepository>().voiceRecorderStateHolder(chatId, null)

        holder.start(null)
        repeat(200) {
            if ((holder.stateFlow.value as? VoiceRecordingState.Recording)?.waveform.orEmpty().size >= 5) return@repeat
            Thread.sleep(50)
        }
        val recording = holder.stateFlow.value as VoiceRecordingState.Recording
        assertTrue(recording.waveform.any { it > 0 })
        val file = koin.get<VoiceRecorder>().outputFile!!
        // The chat's recording folder, where its holder restores an unsent recording from.
        assertEquals(context.voiceRecordingDir(chatId), file.parentFile)
        // The host's media framework reads no Ogg: it is told the duration a device would read.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, Uri.fromFile(file)), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000",
        )

        holder.stop()
        val stopped = holder.stateFlow.value as VoiceRecordingState.Stopped
        assertEquals(recording.id, stopped.id)
        assertEquals(file.path, stopped.recordedInfo.localVoicePath)
        assertEquals(1000, stopped.recordedInfo.duration)
        val bytes = file.readBytes()
        assertEquals("OggS", String(bytes, 0, 4))
        assertEquals("OpusHead", String(bytes, 28, 8))
        // Audio pages follow the two header pages.
        assertTrue(bytes.size > 28 + 19 + 28 + 25 + 28 * 10)
    }
}
