package com.fenlavel.conversation.ui.components.messagecomposer.voice

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.VoiceRecorder
import com.fenlavel.extensions.voiceRecordingDir
import java.io.File
import kotlinx.collections.immutable.toImmutableList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** A chat's unsent recording is restored from its marker file and discarded with its folder. */
@RunWith(RobolectricTestRunner::class)
class VoiceRecordingStateHolderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var stops = 0
    private val recorder = object : VoiceRecorder {
        override val outputFile: File? = null
        override val amplitude = 0
        override fun startRecord(chatId: String, voiceRecordingId: String) = Unit
        override fun stop() { stops++ }
    }

    @Test
    fun markedRecordingIsRestoredAndDiscardDeletesTheChatsRecordings() {
        val dir = context.voiceRecordingDir("!chat:example.org")
        File(dir, "marker").writeText("rec1")
        File(dir, "rec1.ogg").writeBytes(ByteArray(4))

        val holder = VoiceRecordingStateHolder("!chat:example.org", { recorder }, context, listOf(3, 5))
        assertTrue(holder.isRestoring)
        val restored = holder.stateFlow.value as VoiceRecordingState.Stopped
        assertEquals("rec1", restored.id)
        assertEquals(listOf(3, 5), restored.recordedInfo.waveform)

        holder.discard(shouldIdle = false)
        assertEquals(VoiceRecordingState.Deleted("rec1"), holder.stateFlow.value)
        assertEquals(1, stops)
        assertFalse(File(dir, "rec1.ogg").exists())
        assertFalse(holder.isRestoring)
    }

    @Test
    fun aLongWaveformIsReducedToAtMostTheMaximumNumberOfPeaks() {
        val file = File(context.cacheDir, "long.ogg").apply { writeBytes(ByteArray(4)) }
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(context, Uri.fromFile(file)), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000",
        )
        val holder = VoiceRecordingStateHolder("!long:example.org", { recorder }, context, null)
        // 200 samples in chunks of 2 give 100 peaks, each chunk's loudest.
        val info = holder.buildRecordedInfo(file, List(200) { it }.toImmutableList())!!
        assertEquals(100, info.waveform.size)
        assertEquals(199, info.waveform.last())
    }
}
