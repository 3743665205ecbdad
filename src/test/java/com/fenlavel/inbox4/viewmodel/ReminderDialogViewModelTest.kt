package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.core.di.inboxModule
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderDialogViewModelTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun showOpensTheDialogForTheChatsRoomUnlessItHasNone() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        stopKoin()
        val koin = startKoin { modules(module { single { BooperDataStore(context) } }, inboxModule) }.koin
        val viewModel = koin.get<ReminderDialogViewModel>()

        viewModel.onEvent(ReminderDialogEvent.Show(InboxPreview(id = 3, chatId = " ")))
        viewModel.onEvent(ReminderDialogEvent.Show(InboxPreview(id = 4, chatId = "!room:x", isPinned = true)))
        val shown = withTimeout(60_000) { viewModel.state.first { it != null } }!!
        // The blank chat id opened nothing: the dialog is the second chat's.
        assertEquals(4, shown.chatId)
        assertEquals("!room:x", shown.roomId)

        viewModel.onEvent(ReminderDialogEvent.SetDismissOnIncomingMessage(false))
        assertEquals(false, viewModel.state.value!!.dismissOnIncomingMessage)
        viewModel.onEvent(ReminderDialogEvent.Dismiss)
        assertNull(viewModel.state.value)
    }
}
