package com.fenlavel.inbox4.viewmodel

import android.app.Application
import app.inbox.InboxPreview
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox's context menu moves an archived chat back to the inbox: its unarchive is queued for the chat's room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxMoveToInboxTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun moveToInboxQueuesTheArchivedChatsUnarchive() {
        val menu = chat.koin.get<InboxContextMenuViewModel>()
        val preview = InboxPreview(id = chat.chatId, chatId = chat.roomId, isArchived = true)

        menu.post(PreviewAction.MoveToInbox(preview))
        val action = chat.await { runBlocking { chat.database.inboxActionDao().getArchiveAction(chat.chatId) } }
        assertEquals(true, action?.unarchive)
        assertEquals(chat.roomId, action?.roomId)
    }
}
