package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.inbox.InboxActionProcessor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The inbox's context menu archives a chat: the inbox action processor (started as the app starts it)
 * hands the queued archive to its worker, which marks the chat's room done at the SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxArchiveTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun archiveMarksTheChatsRoomDone() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        chat.koin.get<InboxActionProcessor>()
        // The chat as the inbox lists it: a message, stored by the sync, and its preview.
        val event = """{"room_id":"${chat.roomId}","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch?"}}"""
        runBlocking { chat.sdk.awaitSdkJson { chat.sdk.api.sendEvent(event.toByteArray(), "t1", it) } }
        chat.await { runBlocking { chat.database.messageDao().getLatestMessage(chat.roomId) } }
        chat.await { runCatching { runBlocking { chat.database.chatPreviewDao().loadChatPreviewById(chat.chatId) } }.getOrNull() }

        chat.koin.get<InboxContextMenuViewModel>().post(PreviewAction.Archive(InboxPreview(id = chat.chatId, chatId = chat.roomId)))
        val workManager = WorkManager.getInstance(chat.context)
        val work = chat.await { workManager.getWorkInfosForUniqueWork("archive_${chat.chatId}").get().singleOrNull() }!!
        WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(work.id)

        assertNotNull(chat.await { chat.roomAccountData("com.fenlavel.inbox.done")?.takeIf { "at_order" in it } })
    }
}
