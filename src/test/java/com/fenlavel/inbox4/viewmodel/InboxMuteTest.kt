package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.inbox.InboxActionProcessor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The inbox's context menu mutes a chat: the inbox action processor (started as the app starts it)
 * hands the queued mute to its worker, which gives the chat's room a silent push rule at the SDK,
 * and the chat's preview shows it muted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxMuteTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun muteSilencesTheChatsRoom() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        chat.koin.get<InboxActionProcessor>()
        // The chat as the inbox lists it (its preview stored by the sync).
        chat.await { runCatching { runBlocking { chat.database.chatPreviewDao().loadChatPreviewById(chat.chatId) } }.getOrNull() }

        chat.koin.get<InboxContextMenuViewModel>().post(PreviewAction.Mute(InboxPreview(id = chat.chatId, chatId = chat.roomId)))
        val workManager = WorkManager.getInstance(chat.context)
        val work = chat.await { workManager.getWorkInfosForUniqueWork("mute_action_${chat.chatId}").get().singleOrNull() }!!
        WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(work.id)

        val rules = chat.await {
            runCatching { runBlocking { chat.sdk.awaitSdkJson { chat.sdk.api.getAccountData("m.push_rules", it) } } }.getOrNull()
                ?.let { Json.parseToJsonElement(it).jsonObject["global"]?.jsonObject?.get("room")?.jsonArray }
                ?.takeIf { rules -> rules.any { it.jsonObject["rule_id"]?.jsonPrimitive?.content == chat.roomId } }
        }
        // The room's rule notifies nothing.
        assertEquals(0, rules!!.single().jsonObject["actions"]!!.jsonArray.size)
        // The inbox shows the chat muted: its preview reads the chat's mute action.
        assertEquals(true, chat.await { runBlocking { chat.database.chatPreviewDao().observeChatPreview(chat.chatId).first() }?.isMuted?.takeIf { it } })
    }
}
