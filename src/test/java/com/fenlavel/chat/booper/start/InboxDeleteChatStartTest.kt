package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesEntity
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The inbox's long-press menu deletes a chat: its Delete chat row opens the delete question over the
 * inbox, whose Delete sends the room's delete-chat event (for the user only).
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxDeleteChatStartTest {
    @Test
    fun theMenusDeleteAsksThenDeletesTheChat() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val room = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            // The menu offers deleting with group chat management on (a server feature flag).
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(Json.parseToJsonElement("""{"features":{"*":{"group-chat-management":true}}}"""))
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val row = generateSequence(awaitNode(decor) { "Plans" in texts(it) }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnLongClick) != null }
        runBlocking {
            // The room may delete the chat (its features, as the server's room state gives them).
            val rooms = koin.get<RoomDao2>()
            rooms.insertRoom(rooms.getRoomEntity(room)!!.copy(featuresId = "features"))
            koin.get<BeeperRoomDatabase>().roomFeaturesDao().insertRoomFeatures(
                RoomFeaturesEntity(
                    room, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    archive = true, markAsUnread = true, deleteChat = true, deleteChatForEveryone = false,
                    messageRequestAcceptWithMessage = null, messageRequestAcceptWithButton = null,
                    state = null, memberActions = null, expiryFeatures = null,
                ),
            )
        }
        row.config[SemanticsActions.OnLongClick].action!!.invoke()
        click(awaitNode(decor) { "Delete chat" in texts(it) })
        awaitNode(decor) { "Delete chat?" in texts(it) }
        click(awaitNode(decor) { texts(it) == listOf("Delete") })
        val sent = await {
            runBlocking { sdk.awaitSdkJson { sdk.api.fetchMessages(room, null, null, true, 50, it) } }.takeIf { "com.fenlavel.delete_chat" in it }
        }
        assertEquals(true, sent?.contains("\"delete_for_everyone\":false"))
    }

    private fun <T> await(read: () -> T?): T? {
        repeat(100) { read()?.let { return it }; Thread.sleep(50) }
        return read()
    }
}
