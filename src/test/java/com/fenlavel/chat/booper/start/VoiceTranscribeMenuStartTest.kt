package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.VoiceMessageContentEntity
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * With voice transcription among the account's features (the server's feature flags), a long
 * press on a voice message in the opened chat offers Transcribe in its menu.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class VoiceTranscribeMenuStartTest {
    @Test
    fun aVoiceMessagesMenuOffersTranscribe() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"voice-transcription":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        // The room's newest message is a voice message from someone else (stored as the sync stores one).
        runBlocking {
            val messageDao = koin.get<MessageDao>()
            val synced = messageDao.getLatestMessage(roomId)!!
            messageDao.insert(synced.copy(
                id = 0, originalId = "\$voice", echoInfo = null, type = MessageContentType.VOICE, order = synced.order + 1,
                timestamp = synced.timestamp + 1, textContent = null, senderContactId = "@bob:localhost", isSentByMe = false,
                voiceContent = VoiceMessageContentEntity("voice.ogg", "mxc://localhost/voice", 65_000L, "audio/ogg", listOf(10, 40, 80, 40, 10), null),
            ))
        }
        click(awaitNode(decor) { "Plans" in texts(it) }, SemanticsActions.OnClick)
        click(awaitNode(decor) { "01:05" in texts(it) }, SemanticsActions.OnLongClick)
        val transcribe = decor.context.getString(R.string.action_transcribe)
        awaitNode(decor) { transcribe in texts(it) }
    }

    /** Runs the action of the node or of the nearest node holding it that has it. */
    private fun click(node: SemanticsNode, action: androidx.compose.ui.semantics.SemanticsPropertyKey<androidx.compose.ui.semantics.AccessibilityAction<() -> Boolean>>) =
        generateSequence(node) { it.parent }.first { it.config.getOrNull(action) != null }.config[action].action!!.invoke()
}
