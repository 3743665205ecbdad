package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import android.content.Intent
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import org.junit.Assert.assertEquals
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A link in the opened chat shows with its page's preview, whose tap opens the link. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class LinkPreviewStartTest {
    @Test
    fun aLinksPreviewShowsAndOpensTheLink() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        // The room's newest message is a link with its preview (stored as the sync stores a message).
        runBlocking {
            val messageDao = koin.get<MessageDao>()
            val synced = messageDao.getLatestMessage(roomId)!!
            val preview = LinkPreviewEntity("https://example.org/menu", "https://example.org/menu", "Noon menu", null, null, null, null, null, null, null)
            messageDao.insert(synced.copy(
                id = 0, originalId = "\$link", echoInfo = null, order = synced.order + 1, timestamp = synced.timestamp + 1,
                textContent = TextMessageContentEntity("see https://example.org/menu", linkPreview = preview),
            ))
        }
        click(awaitNode(decor) { "Plans" in texts(it) })
        val navigation = koin.get<BeeperNavigation>()
        click(awaitNode(decor) { navigation.inboxStack.lastOrNull() is ConversationDestination && "Noon menu" in texts(it) })
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/menu", opened.dataString)
    }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}
