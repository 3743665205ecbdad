package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.geometry.Offset
import app.inbox.InboxPreview
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox pager's context menu: a long-pressed row opens it; an action closes it and queues its work. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxPagerContextMenuTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun showOpensTheMenuAndPinClosesItAndQueuesThePin() {
        val pager: InboxPagerViewModel = chat.koin.get<InboxContextMenuViewModel>()
        val preview = InboxPreview(id = chat.chatId, chatId = chat.roomId)

        pager.pagerController(PreviewAction.Show(Offset(4f, 8f), Alignment.Start as BiasAlignment.Horizontal, preview, 320))
        assertEquals(preview, pager.visibleInbox.value?.preview)

        pager.pagerController(PreviewAction.Pin(preview))
        assertNull(pager.visibleInbox.value)
        assertEquals(false, pager.pagerState.value)
        assertNotNull(chat.await { runBlocking { chat.database.inboxActionDao().getPinAction(chat.chatId) } })
    }
}
