package com.fenlavel.inbox4.viewmodel

import android.app.Application
import app.inbox.InboxPreview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox's context menu marks a chat unread, then read: each room of the chat at the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxMarkReadTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun markUnreadThenReadReachesTheChatsRoom() {
        val menu = chat.koin.get<InboxContextMenuViewModel>()
        val preview = InboxPreview(id = chat.chatId, chatId = chat.roomId)

        menu.post(PreviewAction.MarkUnread(preview))
        assertEquals(true, chat.await { chat.roomAccountData("m.marked_unread")?.takeIf { "true" in it } } != null)

        menu.post(PreviewAction.MarkRead(preview))
        assertEquals(true, chat.await { chat.roomAccountData("m.marked_unread")?.takeIf { "false" in it } } != null)
    }
}
