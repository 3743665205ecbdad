package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import android.content.Context
import androidx.paging.PagingSource
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.inbox.InboxPagingQueryDefinition
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The inbox's filtered chat list: InboxQueryRepo's query definition over the app database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxQueryRepoTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val database = koin.get<BeeperRoomDatabase>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun preview(chatId: Int, archived: Boolean, timestamp: Long, title: String = "Chat $chatId") = ChatPreviewEntity(
        chatId, "!$chatId:x", "a", null, "\$e", 5L, null, title, null, "hi", null, null, null, false, timestamp,
        "", 0, false, "whatsapp", false, false, false, 0, false, false, archived, false, null, false, false, false,
        false, false, null, true, false, false, null, false, null, null, null, null, null, null, null, null, null, null,
        null, null, null, 0L, null, false,
    )

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theMainInboxPagesOnFromItsFirstPageLeavesOutArchivedChatsAndReloadsOnAChange() = runBlocking {
        performSuspending(database, false, true) { connection ->
            for (id in 1..5) connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES ($id, '!$id:x')").use { it.step() }
        }
        val dao = database.chatPreviewDao()
        dao.upsertChatPreview(preview(1, archived = false, timestamp = 10L))
        dao.upsertChatPreview(preview(2, archived = true, timestamp = 40L))
        dao.upsertChatPreview(preview(3, archived = false, timestamp = 30L))
        dao.upsertChatPreview(preview(4, archived = false, timestamp = 20L))
        val repo = InboxQueryRepo(ApplicationProvider.getApplicationContext(), database.chatPreviewQueries())

        val query = repo.buildFilteredInbox(ChatCategoryFilter(filterForMainInbox = true), null)
            as InboxPagingQueryDefinition<ChatPreviewEntity>
        assertEquals(listOf(3, 4, 1), query.oneshotMapped(10).map { it.id })

        val source = query.pagingQuery()
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(3, 4), first.data.map { it.chatId })
        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(1), next.data.map { it.chatId })
        assertEquals(null, next.nextKey)
        // A stored preview's change invalidates the pager's source, so the list reloads.
        dao.upsertChatPreview(preview(5, archived = false, timestamp = 50L))
        withTimeout(5_000) { while (!source.invalid) delay(20) }
    }

    /** The inbox's search text (InboxViewModel's Filter mode query) finds a chat by a word of its title. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theSearchFindsAChatByTheStartOfAWordOfItsTitle() = runBlocking {
        performSuspending(database, false, true) { connection ->
            for (id in 1..2) connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES ($id, '!$id:x')").use { it.step() }
        }
        val dao = database.chatPreviewDao()
        dao.upsertChatPreview(preview(1, archived = false, timestamp = 10L, title = "Gym buddies"))
        dao.upsertChatPreview(preview(2, archived = false, timestamp = 20L, title = "Book club"))
        val repo = InboxQueryRepo(ApplicationProvider.getApplicationContext(), database.chatPreviewQueries())

        val query = repo.buildFilteredInbox(ChatCategoryFilter(), "gym") as InboxPagingQueryDefinition<ChatPreviewEntity>
        assertEquals(listOf(1), query.oneshotMapped(10).map { it.id })
    }
}
