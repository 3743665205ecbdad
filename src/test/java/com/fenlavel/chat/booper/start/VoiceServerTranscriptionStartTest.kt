package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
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

/**
 * Transcribe in a voice message's menu (voice transcription among the account's features, the
 * transcription data warning accepted) first fetches the server's transcription of the message (a
 * com.fenlavel.transcription event relating to it): its text shows under the message.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class VoiceServerTranscriptionStartTest {
    @Test
    fun transcribeShowsTheVoiceMessagesTranscription() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        // A second and a half of silence, 8 kHz 16-bit mono PCM in a WAV container.
        val recording = File(RuntimeEnvironment.getApplication().cacheDir, "voice.wav").apply {
            val pcm = 24000
            writeBytes(ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm)
                .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(pcm).array())
        }
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"voice-transcription":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady(); setAcceptedTranscriptionWarning(true) }
            room
        }
        val mxc = "mxc://localhost/voice"
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        // The room's newest message is a voice message (stored as the sync stores one), its recording downloaded.
        runBlocking {
            val messageDao = koin.get<MessageDao>()
            val synced = messageDao.getLatestMessage(roomId)!!
            messageDao.insert(synced.copy(
                id = 0, originalId = "\$voice", echoInfo = null, type = MessageContentType.VOICE, order = synced.order + 1,
                timestamp = synced.timestamp + 1, textContent = null,
                voiceContent = VoiceMessageContentEntity("voice.wav", mxc, 65_000L, "audio/wav", listOf(10, 40, 80, 40, 10), null),
            ))
            koin.get<AttachmentRepository>().put(AttachmentDownload(
                uri = mxc, localUri = recording.toURI().toString(), progress = 1.0, downloaded = true, mimeType = "audio/wav",
                size = recording.length(), relatedAttachmentMessageIds = listOf("\$voice"),
            ))
        }
        runBlocking {
            val t = """{"room_id":"$roomId","type":"com.fenlavel.transcription","content":{"m.relates_to":{"rel_type":"com.fenlavel.transcription","event_id":"${"$"}voice"},"m.text":[{"body":"lunch at noon"}],"com.fenlavel.transcription.model":"whisper-1"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(t.toByteArray(), "t9", it) }
        }
        click(awaitNode(decor) { "Plans" in texts(it) }, SemanticsActions.OnClick)
        click(awaitNode(decor) { "01:05" in texts(it) }, SemanticsActions.OnLongClick)
        click(awaitNode(decor) { decor.context.getString(R.string.action_transcribe) in texts(it) }, SemanticsActions.OnClick)
        awaitNode(decor) { texts(it).any { text -> "lunch at noon" in text && "?" !in text } }
    }

    /** Runs the action of the node or of the nearest node holding it that has it. */
    private fun click(node: SemanticsNode, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(action) != null }.config[action].action!!.invoke()
}
