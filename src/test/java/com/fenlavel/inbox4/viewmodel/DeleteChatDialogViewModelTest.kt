package com.fenlavel.inbox4.viewmodel

import android.app.Application
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Deleting a chat from the inbox: the dialog opens for a room whose features (a bridge's room
 * features) allow deleting the chat, and the delete goes to the SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteChatDialogViewModelTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun deleteForMeSendsTheRoomsDeleteChatEvent() {
        // The sync has stored the room's state (its features from the server among it) before the test sets them.
        chat.await { chat.sdk.sessionState.value.firstSyncDone.takeIf { it } }
        runBlocking {
            val rooms = chat.koin.get<RoomDao2>()
            rooms.insertRoom(rooms.getRoomEntity(chat.roomId)!!.copy(featuresId = "features"))
            chat.database.roomFeaturesDao().insertRoomFeatures(
                RoomFeaturesEntity(
                    chat.roomId, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    archive = true, markAsUnread = true, deleteChat = true, deleteChatForEveryone = false,
                    messageRequestAcceptWithMessage = null, messageRequestAcceptWithButton = null,
                    state = null, memberActions = null, expiryFeatures = null,
                ),
            )
        }
        val dialog = chat.koin.get<DeleteChatDialogViewModel>()

        dialog.post(DeleteDialogAction.Show(chat.roomId, isMessageRequest = false))
        assertNotNull(chat.await { dialog.pendingDelete.value })
        dialog.post(DeleteDialogAction.DeleteForMe)
        assertNull(dialog.pendingDelete.value)

        val sent = chat.await { deleteEvent(chat.sdk, chat.roomId) }
        assertEquals(true, sent?.contains("\"delete_for_everyone\":false"))
    }

    private fun deleteEvent(sdk: FFIBeeperSdk, roomId: String): String? = runBlocking {
        sdk.awaitSdkJson { sdk.api.fetchMessages(roomId, null, null, true, 50, it) }
    }.takeIf { "com.fenlavel.delete_chat" in it }
}
