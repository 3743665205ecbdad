package com.fenlavel.chat.booper.start

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A room's sticker pack set on the server (its im.ponies.room_emotes state event) reaches the composer's sticker picker through the sync. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class SyncedStickerPackStartTest {
    @Test
    fun aRoomPackFromTheServerShowsInTheStickerPicker() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            val features = """{"room_id":"$room","type":"com.fenlavel.room_features","state_key":"","content":{"reply":2,"edit":2,"delete":2,""" +
                """"reaction":2,"file":{"m.sticker":{"mime_types":{"image/png":2}}}}}"""
            sdk.awaitSdkString { sdk.api.sendStateEvent(features.toByteArray(), it) }
            // The room's sticker pack, set on the server as a client sets it; nothing stores it here.
            val pack = """{"room_id":"$room","type":"im.ponies.room_emotes","state_key":"","content":{"pack":{"display_name":"Cats","usage":["sticker"]},""" +
                """"images":{"wave":{"url":"mxc://beeper.local/wave","body":"Waving cat","info":{"mimetype":"image/png","w":128,"h":128,"size":100}}}}}"""
            sdk.awaitSdkString { sdk.api.sendStateEvent(pack.toByteArray(), it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { texts(it).let { t -> "Plans" in t && "lunch at noon?" !in t } }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val send = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" }
        click(composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top >= send.boundsInRoot.top - 20 }
            .minBy { it.boundsInRoot.left })
        click(awaitNode(decor) { "Stickers" in texts(it) })
        // The synced pack's name heads its one sticker (a sticker takes a tap and a long press).
        val header = awaitNode(decor) { "Cats" in texts(it) }
        awaitNode(decor) { it.config.getOrNull(SemanticsActions.OnLongClick) != null && it.boundsInRoot.top >= header.boundsInRoot.bottom }
    }
}
