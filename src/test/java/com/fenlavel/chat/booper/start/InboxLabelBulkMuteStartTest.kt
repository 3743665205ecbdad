package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignmentEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelDao
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelEntity
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.allTexts
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The classic inbox's filter row with a label chosen: its menu's Label options mutes every chat of the
 * label (a pending mute action for each, which the inbox's action processor hands to its worker).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxLabelBulkMuteStartTest {
    @Test
    fun muteAllOfALabelMutesItsChats() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<RoomLabelDao>().apply {
                upsertFeature(RoomLabelEntity("work", "Work", 1L, true))
                insertLabels(listOf(RoomLabelAssignmentEntity("work", room)))
            }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Plans" in texts(it) }
        click(awaitNode(decor) { texts(it) == listOf("Inbox") })
        click(awaitNode(decor) { texts(it) == listOf("Work") })
        // The chosen label's chip, once its menu closed, opens the menu again.
        click(awaitNode(decor) { texts(it) == listOf("Work") && allTexts(decor).count { text -> text == "Work" } == 1 })
        click(awaitNode(decor) { "Label options" in texts(it) })
        click(awaitNode(decor) { "Mute all" in texts(it) })
        val chatId = runBlocking { koin.get<BeeperRoomDatabase>().chatPreviewDao().getInboxChatPreviews().single().chatId }
        val mute = await { runBlocking { koin.get<BeeperRoomDatabase>().inboxActionDao().getMuteAction(chatId) } }
        assertEquals(true, mute?.isMuted)
    }

    private fun <T> await(read: () -> T?): T? {
        repeat(100) { read()?.let { return it }; Thread.sleep(50) }
        return read()
    }
}
