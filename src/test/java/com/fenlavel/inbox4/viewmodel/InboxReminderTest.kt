package com.fenlavel.inbox4.viewmodel

import android.app.Application
import app.inbox.InboxPreview
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A reminder set from the inbox's reminder dialog reaches the chat's room; the context menu cancels it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxReminderTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun aReminderIsSetOnTheRoomAndCancelled() {
        val preview = InboxPreview(id = chat.chatId, chatId = chat.roomId, isPinned = true)
        val dialog = chat.koin.get<ReminderDialogViewModel>()
        dialog.onEvent(ReminderDialogEvent.Show(preview))
        assertNotNull(chat.await { dialog.state.value })
        dialog.onEvent(ReminderDialogEvent.SetReminder(LocalDateTime.now().plusDays(2), ScheduledTimestampSemantic.CUSTOM))

        val reminder = chat.await { chat.roomAccountData("com.fenlavel.chats.reminder")?.takeIf { "remind_at_ms" in it } }
        assertEquals(true, reminder?.contains("\"dismiss_on_incoming_message\":true"))

        chat.koin.get<InboxContextMenuViewModel>().post(PreviewAction.CancelReminder(preview))
        assertEquals("{}", chat.await { chat.roomAccountData("com.fenlavel.chats.reminder")?.takeIf { "remind_at_ms" !in it } })
    }
}
