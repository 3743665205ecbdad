package com.fenlavel.conversation.ui.components.messagecomposer.voice

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.VoiceRecorder
import com.fenlavel.extensions.voiceRecordingDir
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
