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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A chat muted from the context menu while it has no preview row (the sync has not made it yet):
 * the inbox action processor's preview refresh makes the preview from the chat's room and the
 * mute still reaches its worker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxActionBeforePreviewTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun aMuteQueuedBeforeTheChatsPreviewReachesItsWorkerAndMakesThePreview() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val previews = chat.database.chatPreviewDao()
        // The preview the sync stored goes, as for a chat whose preview is not made yet.
        awaitValue { previews.observeChatPreview(chat.chatId).first() }
        runBlocking { previews.deleteChatPreview(chat.chatId.toString()) }
        chat.koin.get<InboxActionProcessor>()

        chat.koin.get<InboxContextMenuViewModel>().post(PreviewAction.Mute(InboxPreview(id = chat.chatId, chatId = chat.roomId)))

        val workManager = WorkManager.getInstance(chat.context)
        assertNotNull("the mute is handed to its worker", awaitValue { workManager.getWorkInfosForUniqueWork("mute_action_${chat.chatId}").get().singleOrNull() })
        assertNotNull("the chat's preview is made from its room", awaitValue { previews.observeChatPreview(chat.chatId).first() })
    }
}
