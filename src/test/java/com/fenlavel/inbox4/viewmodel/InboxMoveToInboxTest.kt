package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.inbox.InboxActionProcessor
import harness.awaitValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The inbox's context menu moves an archived chat back to the inbox: its unarchive is queued for
 * the chat's room, the inbox action processor hands it to the archive worker, which clears the
 * room's done mark at the SDK, and the synced chat is listed again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxMoveToInboxTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun moveToInboxUnarchivesTheChatsRoomAndTheChat() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        chat.koin.get<InboxActionProcessor>()
        // Archived elsewhere: the room's done mark, which the sync makes the preview's archive.
        runBlocking { chat.sdk.setRoomAccountData(chat.roomId, "com.fenlavel.inbox.done", """{"at_order":1}""") }
        val previews = chat.database.chatPreviewDao()
        awaitValue { previews.observeChatPreview(chat.chatId).first()?.isArchived?.takeIf { it } }
        val menu = chat.koin.get<InboxContextMenuViewModel>()
        val preview = InboxPreview(id = chat.chatId, chatId = chat.roomId, isArchived = true)

        menu.post(PreviewAction.MoveToInbox(preview))
        val action = chat.await { runBlocking { chat.database.inboxActionDao().getArchiveAction(chat.chatId) } }
        assertEquals(true, action?.unarchive)
        assertEquals(chat.roomId, action?.roomId)

        val work = awaitValue { WorkManager.getInstance(chat.context).getWorkInfosForUniqueWork("archive_${chat.chatId}").get().singleOrNull() }!!
        WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(work.id)
        assertEquals("{}", awaitValue { chat.roomAccountData("com.fenlavel.inbox.done")?.takeIf { "at_order" !in it } }?.replace(" ", ""))
        assertEquals(false, awaitValue { previews.observeChatPreview(chat.chatId).first()?.isArchived?.takeIf { !it } })
    }
}
