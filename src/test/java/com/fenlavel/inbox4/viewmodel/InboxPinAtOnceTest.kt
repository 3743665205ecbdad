package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.inbox.InboxActionProcessor
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import harness.awaitValue
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A chat pinned from the inbox's context menu stands with the inbox's pinned chats at once: the
 * inbox action processor's refresh pins its preview while the pin's work still waits for a network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxPinAtOnceTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun aPinnedChatIsWithThePinnedChatsBeforeItsWorkRuns() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        chat.koin.get<InboxActionProcessor>()
        awaitValue { chat.database.chatPreviewDao().observeChatPreview(chat.chatId).first() }
        val inbox = chat.koin.get<InboxViewModel> { parametersOf(InboxMode.HomeMode) }

        chat.koin.get<InboxContextMenuViewModel>().post(PreviewAction.Pin(InboxPreview(id = chat.chatId, chatId = chat.roomId)))

        val work = awaitValue { WorkManager.getInstance(chat.context).getWorkInfosForUniqueWork("pin_${chat.chatId}").get().singleOrNull() }
        assertEquals(listOf(chat.chatId), awaitValue { inbox.state.value.pinnedChats.map { it.id }.takeIf { it.isNotEmpty() } })
        assertEquals(WorkInfo.State.ENQUEUED, work?.state)
    }
}
