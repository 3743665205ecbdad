package com.fenlavel.chat.booper.search.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox4.viewmodel.SignedInChat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox's search lists the group chats whose members match the typed name (the members the sync stored). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxChatMemberSearchTest {
    private val chat = SignedInChat()
    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        chat.close()
    }

    @Test
    fun aTypedMemberNameListsTheGroupChatsHeIsIn() {
        val group = runBlocking {
            chat.sdk.awaitSdkString { chat.sdk.api.createRoom("""{"preset":"private_chat","name":"Lunch","invite":["@bob:localhost","@carol:localhost"]}""".toByteArray(), it) }
        }
        // The sync stores the members in the order of their events (Carol's last).
        chat.await { runBlocking { chat.koin.get<SenderDao>().getSenders("@carol:localhost", group).takeIf { it.isNotEmpty() } } }
        // The search lists chats by their inbox previews, which the sync writes after the members (it queries once).
        chat.await { runCatching { runBlocking { chat.database.chatPreviewDao().loadChatPreviewById(chat.koin.get<RoomDao2>().getRoomEntity(group)!!.relatedChatId!!) } }.getOrNull() }
        val search = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                InboxAuxiliarySearchViewModel(MutableStateFlow(InboxMode.ArchiveMode("bob", true)), {}, {}) as T
        })[InboxAuxiliarySearchViewModel::class.java]

        val found = chat.await { search.state.value.groupSearch.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Lunch"), found?.map { it.title })
    }
}
