package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.inbox4.viewmodel.SignedInChat
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Starting a new chat from the inbox's start-new-chat mode: a Matrix contact with no chat yet
 * gets a room made at the SDK stand-in (the user joined, the contact invited as to a DM), and once
 * the sync has stored it the new chat opens and is found as the contact's DM; a contact's DM the
 * sync stored opens again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartNewChatTest {
    private val chat = SignedInChat()
    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        chat.close()
    }

    @Test
    fun aContactWithoutAChatGetsANewRoomWhichOpens() {
        val opened = MutableStateFlow<NavigationRoute?>(null)
        val search = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                InboxAuxiliarySearchViewModel(MutableStateFlow(InboxMode.DirectMode(query = "bob")), {}, {}) as T
        })[InboxAuxiliarySearchViewModel::class.java]
        val bob = "@bob:" + chat.sdk.sessionState.value.userId.substringAfter(':')
        val network = NewUiContact.ContactNetwork(
            bob, null, null, "", "matrix", null, "Matrix", false, false, true, true,
            existingChatId = null, avatarUri = null, resolvedIdentifier = null, mxId = bob,
        )
        val contact = NewUiContact(1, "bob", "Bob", persistentListOf(), null, persistentListOf(network), false, true)

        search.startNewChat(contact, network) { opened.value = it }

        val route = chat.await { opened.value } as ConversationDestination?
        assertNotNull("the new chat opens", route)
        val room = runBlocking { chat.koin.get<RoomDao2>().getAllRoomEntities() }
            .single { it.relatedChatId.toString() == route!!.chatId }
        assertTrue("a new room, not the user's Plans", room.roomId != chat.roomId)
        val events = runBlocking { chat.sdk.awaitSdkJson { chat.sdk.api.fetchMessages(room.roomId, null, null, true, 50, it) } }
        assertTrue("Bob is invited to the room at the SDK", "\"state_key\":\"$bob\"" in events && "\"invite\"" in events)
        // The room was made direct (his invite is_direct), so the sync keeps it as Bob's DM and
        // starting a chat with him again finds it.
        chat.await { runBlocking { chat.koin.get<RoomDao2>().getRoomEntity(room.roomId)?.otherDMSenderId } }
        val again = MutableStateFlow<String?>(null)
        runBlocking { StartNewChatHelper().maybeCreateDM(bob, null, null, null, {}, { throw it }, {}) { again.value = it } }
        assertEquals(room.roomId, again.value)
    }

    @Test
    fun aContactsSyncedDmOpensInsteadOfANewRoom() {
        val bob = "@bob:" + chat.sdk.sessionState.value.userId.substringAfter(':')
        // A DM with Bob (his invite is_direct, as a DM's createRoom asks), stored by the sync.
        val dm = runBlocking { chat.sdk.awaitSdkString { chat.sdk.api.createRoom("""{"preset":"private_chat","is_direct":true,"invite":["$bob"]}""".toByteArray(), it) } }
        chat.await { runBlocking { chat.koin.get<RoomDao2>().getRoomEntity(dm)?.otherDMSenderId } }
        val opened = MutableStateFlow<String?>(null)
        runBlocking { StartNewChatHelper().maybeCreateDM(bob, null, null, null, {}, { throw it }, {}) { opened.value = it } }
        assertEquals(dm, opened.value)
    }
}
