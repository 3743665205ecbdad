package com.fenlavel.chat.booper.start

import android.Manifest
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.work.SendMessageWorker
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.imagepacks.ImagePackImageEntity
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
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

/** A sticker picked in the composer's sticker picker (attachment selector, Stickers) and sent reaches the room as a sticker. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ComposerStickerCardStartTest {
    @Test
    fun aStickerPickedInTheStickerPickerIsSent() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            // The chat's network takes stickers (its room features, as a bridge states them).
            val features = """{"room_id":"$room","type":"com.fenlavel.room_features","state_key":"","content":{"reply":2,"edit":2,"delete":2,""" +
                """"reaction":2,"file":{"m.sticker":{"mime_types":{"image/png":2}}}}}"""
            sdk.awaitSdkString { sdk.api.sendStateEvent(features.toByteArray(), it) }
            // The chat's sticker pack, stored as the app keeps a room's image pack.
            koin.get<ImagePackDao>().replacePack(
                ImagePackEntity("cats", room, "", "im.ponies.room_emotes", null, null, null, "Cats", null, null, null, null,
                    null, null, null, null, supportsEmoticon = false, supportsSticker = true, isDeleted = false),
                listOf(ImagePackImageEntity("cats", "wave", "mxc://beeper.local/wave", "Waving cat", "image/png", 100, 128, 128, null, true)),
            )
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { texts(it).let { t -> "Plans" in t && "lunch at noon?" !in t } }
        // The gallery permission is granted: the attach button opens the selector at once. It leads
        // the composer's row (the send button ends it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val send = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" }
        click(composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top >= send.boundsInRoot.top - 20 }
            .minBy { it.boundsInRoot.left })
        click(awaitNode(decor) { "Stickers" in texts(it) })
        val header = awaitNode(decor) { "Cats" in texts(it) }
        // The pack's one sticker below its name (a sticker takes a tap and a long press).
        click(composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .single { it.config.getOrNull(SemanticsActions.OnLongClick) != null && it.boundsInRoot.top >= header.boundsInRoot.bottom })
        click(awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" })
        // The draft's sticker becomes the chat's outgoing sticker message; its send runs as WorkManager runs it
        // (the app's worker factory), and the room's newest event is the sticker.
        val echo = awaitValue { koin.get<MessageDao>().getLatestMessage(roomId)?.takeIf { it.imageContent?.isSticker == true } }!!
        runBlocking {
            TestListenableWorkerBuilder<SendMessageWorker>(RuntimeEnvironment.getApplication(), workDataOf("originalId" to echo.originalId))
                .setWorkerFactory(KoinWorkerFactory()).build().doWork()
            val page = Json.parseToJsonElement(sdk.awaitSdkJson { sdk.api.fetchMessages(roomId, null, null, true, 1, it) })
            val event = page.jsonObject["chunk"]!!.jsonArray.single().jsonObject
            assertEquals("m.sticker", event["type"]!!.jsonPrimitive.content)
            assertEquals("mxc://beeper.local/wave", event["content"]!!.jsonObject["url"]!!.jsonPrimitive.content)
        }
    }
}
