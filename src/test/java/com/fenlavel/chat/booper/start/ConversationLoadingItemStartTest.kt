package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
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
import org.robolectric.annotation.Config

/**
 * A chat holding more stored messages than its timeline's page: scrolled to the oldest loaded one, the
 * timeline shows the loading item (the first commit's ConversationList pagination indicator) above it.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ConversationLoadingItemStartTest {
    @Test
    fun aFullPageShowsTheLoadingItemAboveItsOldestMessage() {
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
        // 100 older messages stored before the synced one: the chat's first page (its newest 60) is full.
        runBlocking {
            val messageDao = koin.get<MessageDao>()
            val synced = messageDao.getLatestMessage(roomId)!!
            for (i in 1..100) {
                messageDao.insert(synced.copy(
                    id = 0, originalId = "\$old$i", echoInfo = null, order = synced.order - i, timestamp = synced.timestamp - i * 1000L,
                    textContent = TextMessageContentEntity("old $i"),
                ))
            }
        }
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "old 1" in texts(it) }
        // Scrolled to the list's oldest item (again as pages load), the loading item shows: an indeterminate progress.
        awaitNode(decor) { node ->
            // The list's last index: the highest the action takes (it rejects an index past the end).
            node.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.let { scroll -> (300 downTo 0).firstOrNull { runCatching { scroll(it) }.isSuccess } }
            node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate
        }
    }
}
