package com.fenlavel.chat.booper.start

import android.Manifest
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.work.SendMessageWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The composer's GIFs card shows the GIF service's featured GIFs (its stand-in, stubs/sdk/LocalGifServer.kt) in the
 * selector's grid; a tapped GIF goes into the draft and, sent, is the room's newest event, an image.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ComposerGifCardStartTest {
    @Test
    fun aGifTappedInTheGifGridIsSentAsAnImage() {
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
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { texts(it).let { t -> "Plans" in t && "lunch at noon?" !in t } }
        // With the gallery permission granted the attach button (it leads the composer's row, the
        // send button ends it) opens the selector at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val send = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" }
        click(nodes(decor).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top >= send.boundsInRoot.top - 20 }
            .minBy { it.boundsInRoot.left })
        click(awaitNode(decor) { "GIFs" in texts(it) })
        // Under the cards the search bar, then the featured GIFs' tiles (the stand-in's four files, by name).
        val card = awaitNode(decor) { "GIFs" in texts(it) }
        awaitNode(decor) { gifTiles(decor, card).size == 4 }
        click(gifTiles(decor, card).first())
        // The GIF joins the draft once it is fetched, so the send button is pressed until it is the chat's outgoing
        // image; its send runs as WorkManager runs it (the app's worker factory), and the room's newest event is it.
        var echo: MessageEntity? = null
        for (attempt in 1..300) {
            click(awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" })
            echo = runBlocking { koin.get<MessageDao>().getLatestMessage(roomId)?.takeIf { it.imageContent != null } }
            if (echo != null) break
        }
        runBlocking {
            TestListenableWorkerBuilder<SendMessageWorker>(RuntimeEnvironment.getApplication(), workDataOf("originalId" to echo!!.originalId))
                .setWorkerFactory(KoinWorkerFactory()).build().doWork()
            val page = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchMessages(roomId, null, null, true, 1, it) })
            val content = page.jsonObject["chunk"]!!.jsonArray.single().jsonObject["content"]!!.jsonObject
            assertEquals("m.image", content["msgtype"]!!.jsonPrimitive.content)
            assertEquals("blue.gif", content["body"]!!.jsonPrimitive.content)
        }
    }

    /** The grid's tiles under the selector's cards (not the search field), by row then column. */
    private fun gifTiles(root: View, card: SemanticsNode) = nodes(root)
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null }
        .filter { it.boundsInRoot.top >= card.boundsInRoot.bottom }
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))

    private fun nodes(root: View): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
}
