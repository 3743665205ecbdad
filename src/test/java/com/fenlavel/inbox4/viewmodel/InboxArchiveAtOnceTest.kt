package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkInfo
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
 * A chat archived from the inbox's context menu leaves the inbox at once: the inbox action
 * processor's refresh archives its preview (the column the inbox list reads) while the archive's
 * work still waits for a network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxArchiveAtOnceTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun anArchivedChatsPreviewIsArchivedBeforeItsWorkRuns() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        chat.koin.get<InboxActionProcessor>()
        val event = """{"room_id":"${chat.roomId}","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch?"}}"""
        runBlocking { chat.sdk.awaitSdkJson { chat.sdk.api.sendEvent(event.toByteArray(), "t1", it) } }
        val previews = chat.database.chatPreviewDao()
        awaitValue { previews.observeChatPreview(chat.chatId).first()?.takeIf { it.messagePreview != null } }

        chat.koin.get<InboxContextMenuViewModel>().post(PreviewAction.Archive(InboxPreview(id = chat.chatId, chatId = chat.roomId)))

        val work = awaitValue { WorkManager.getInstance(chat.context).getWorkInfosForUniqueWork("archive_${chat.chatId}").get().singleOrNull() }
        assertEquals(true, awaitValue { previews.observeChatPreview(chat.chatId).first()?.isArchived?.takeIf { it } })
        assertEquals(WorkInfo.State.ENQUEUED, work?.state)
    }
}
