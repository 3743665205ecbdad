package com.fenlavel.chat.booper.search.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.messages.MediaMessageSearchResult
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageSearchDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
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
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageSearchTest {
    private fun row(id: String, ts: Long) = MediaMessageSearchResult(
        "mxc://m/$id", null, "note $id", "@ann:x", "Ann", null, "!r:x", id, false, "Room", ts, null,
        MessageContentType.TEXT, null, null, null, null, null, null, null, null,
    )

    // The messages DAO as the search calls it: Ann matches the sender search, her message comes
    // from the sender query, the text query finds another message and hers again.
    private val dao = Proxy.newProxyInstance(MessageSearchDao::class.java.classLoader, arrayOf(MessageSearchDao::class.java)) { _, m, _ ->
        when (m.name) {
            "searchSenderIds" -> listOf("@ann:x")
            "searchMessagesFromSenders" -> listOf(row("\$a", 20))
            "searchMediaMessages" -> listOf(row("\$b", 30), row("\$a", 20))
            "toString" -> "MessageSearchDao"
            "hashCode" -> 1
            "equals" -> false
            else -> error(m.name)
        }
    } as MessageSearchDao

    @After
    fun stop() = stopKoin()

    @Test
    fun textSearchWaitsForTheSenderSearchAndMergesItsMessages() = runBlocking { withTimeout(30_000) {
        startKoin { modules(module { single { dao }; single<Context> { ApplicationProvider.getApplicationContext() } }) }
        val viewModel = object : AbstractMessageSearchViewModel() {}
        val query = TextMessageLikeSearchQuery("ann", true, ChatCategoryFilter(), TextMessageLikeSearchQuery.Mode.ALL)
        val metas = MutableStateFlow(emptyList<app.search.attachments.TextMessageLikeSearchResultMeta>())
        val job = viewModel.textMessageSearchFlow(flowOf(query)).onEach { metas.value += it }.launchIn(this)
        // Before the sender search has run for "ann" there is no result yet.
        assertNull(metas.first { it.isNotEmpty() }.first().result)

        viewModel.senderSearchFlow(null, flowOf(SenderSearchQuery("ann", true))).first()
        val found = metas.first { it.last().result != null }.last().result!!
        job.cancel()
        // Newest first, Ann's message once.
        assertEquals(listOf("\$b", "\$a"), found.map { it.originalId })
    } }
}
