package com.fenlavel.chat.booper.inbox.viewmodel

import android.os.Looper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.room.util.performSuspending
import app.chatpreview.ChatPreviewEntity
import app.inbox.InboxPreview
import com.fenlavel.database.persistent.BeeperRoomDatabase
import harness.awaitUserManagerStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.coroutines.EmptyCoroutineContext

/** The classic inbox's home list: a chat preview stored in the database shows in the view model's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class InboxHomeListTest {
    @Test
    fun aStoredChatPreviewIsListed() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val database = koin.get<BeeperRoomDatabase>()
        runBlocking {
            performSuspending(database, false, true) { connection ->
                connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, '!7:x')").use { it.step() }
            }
            database.chatPreviewDao().upsertChatPreview(
                ChatPreviewEntity(
                    7, "!7:x", "a", null, "\$e", 5L, null, "Plans", null, "hi", null, null, null, false, 10L,
                    "", 0, false, "whatsapp", false, false, false, 0, false, false, false, false, null, false, false,
                    false, false, false, null, true, false, false, null, false, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, 0L, null, false,
                ),
            )
        }

        val viewModel = koin.get<InboxViewModel> { parametersOf(InboxMode.HomeMode) }

        val presenter = object : PagingDataPresenter<InboxPreview>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<InboxPreview>) {}
        }
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch { viewModel.pagingDataState.collectLatest { presenter.collectFrom(it) } }
        var titles = emptyList<String?>()
        val end = System.currentTimeMillis() + 10_000
        while (titles.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            titles = presenter.snapshot().items.map { it.title }
        }
        scope.cancel()
        assertEquals(listOf("Plans"), titles)
    }
}
