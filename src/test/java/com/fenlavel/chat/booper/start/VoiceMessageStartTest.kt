package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A voice message in the opened chat whose recording is downloaded shows its length and plays on a
 * tap on its play button (its pause button shows while it plays).
 */
@RunWith(DeviceStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BooperApplication::class)
class VoiceMessageStartTest {
    @Test
    fun aDownloadedVoiceMessageShowsItsLengthAndPlays() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        // 65 s of silence, 8 kHz 16-bit mono PCM in a WAV container: the message's length, which the row shows
        // from the message until the player reports the recording's own.
        val recording = File(RuntimeEnvironment.getApplication().cacheDir, "voice.wav").apply {
            val pcm = 16000 * 65
            writeBytes(ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm)
                .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(pcm).array())
        }
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val mxc = "mxc://localhost/voice"
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        // The room's newest message is a voice message (stored as the sync stores one).
        runBlocking {
            val messageDao = koin.get<MessageDao>()
            val synced = messageDao.getLatestMessage(roomId)!!
            messageDao.insert(synced.copy(
                id = 0, originalId = "\$voice", echoInfo = null, type = MessageContentType.VOICE, order = synced.order + 1,
                timestamp = synced.timestamp + 1, textContent = null,
                voiceContent = VoiceMessageContentEntity("voice.wav", mxc, 65_000L, "audio/wav", listOf(10, 40, 80, 40, 10), null),
            ))
            // Its recording, downloaded as the sync's attachment downloads leave it.
            koin.get<AttachmentRepository>().put(AttachmentDownload(
                uri = mxc, localUri = recording.toURI().toString(), progress = 1.0, downloaded = true, mimeType = "audio/wav",
                size = recording.length(), relatedAttachmentMessageIds = listOf("\$voice"),
            ))
        }
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "01:05" in texts(it) }
        // Its recording is downloaded: a tap on play plays it.
        click(awaitNode(decor) { "Play" in descriptions(it) && SemanticsProperties.Disabled !in it.config })
        awaitNode(decor) { "Pause" in descriptions(it) }
    }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}
