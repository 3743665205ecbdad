package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.BubbleActivity
import com.fenlavel.chat.booper.push.NotificationBuilder
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.composeRoots
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

/** A chat's bubble: BubbleActivity, started by the intent a notification's bubble carries, shows the chat's message. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class BubbleActivityStartTest {
    @Test
    fun theBubbleShowsItsChatsMessage() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val chatId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            sdk.onAppResumed(ForegroundState.AppTag, true)
            // The synced room's chat, whose notification carries the bubble.
            withTimeout(15_000) {
                var id: Int? = null
                while (id == null) {
                    id = koin.get<BeeperRoomDatabase>().roomDao2().getRoomEntity(room)?.relatedChatId
                    if (id == null) delay(50)
                }
                id
            }
        }
        val bubble = shadowOf(koin.get<NotificationBuilder>().createBubbleIntent(chatId.toString())).savedIntent
        // The conversation's animations loop: frames run only as the clock is stepped, so idling ends.
        ShadowChoreographer.setPaused(true)
        val decor = Robolectric.buildActivity(BubbleActivity::class.java, bubble).setup().get().window.decorView
        var texts = emptyList<String>()
        for (step in 1..300) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, MILLISECONDS)
            // Robolectric draws no frames: the Compose roots are laid out by hand.
            val roots = composeRoots(decor)
            roots.forEach { it.measureAndLayoutForTest() }
            texts = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            if ("lunch at noon?" in texts) break
        }
        assertTrue(texts.toString(), "lunch at noon?" in texts)
    }
}
