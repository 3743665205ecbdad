package com.fenlavel.chat.booper.start

import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.ImageMessageContentEntity
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * An image in the opened chat, tapped, shows full screen over the conversation (the route's
 * lightbox, through SafeLightbox); its close button takes it away.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class LightboxOpenStartTest {
    @Test
    fun aTappedImageOpensTheLightboxAndCloseTakesItAway() {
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
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        // The room's newest message is an image (stored as the sync stores a message).
        runBlocking {
            val messageDao = koin.get<MessageDao>()
            val synced = messageDao.getLatestMessage(roomId)!!
            messageDao.insert(synced.copy(
                id = 0, originalId = "\$image", echoInfo = null, type = MessageContentType.IMAGE, order = synced.order + 1,
                timestamp = synced.timestamp + 1, textContent = null,
                imageContent = ImageMessageContentEntity("sunset.jpg", "mxc://example.org/sunset", "image/jpeg", 640, 480, null, null, "Sunset", false, false, null, null, 1000L),
            ))
        }
        click(awaitNode(decor) { "Plans" in texts(it) })
        // The list shows the image; a tap opens the lightbox, which shows it again with its close button.
        click(awaitNode(decor) { "Sunset" in descriptions(it) })
        awaitNode(decor) { "Close" in descriptions(it) && nodes(decor).count { node -> "Sunset" in descriptions(node) } == 2 }
        click(awaitNode(decor) { "Close" in descriptions(it) })
        awaitNode(decor) { nodes(decor).none { node -> "Close" in descriptions(node) } && nodes(decor).count { node -> "Sunset" in descriptions(node) } == 1 }
    }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun nodes(root: View): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
}
