package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import android.os.Looper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import app.chatpreview.ChatPreviewEntity
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.BeeperRoomDatabase
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext

/** The classic inbox's pinned chats: they stand above the home list, which leaves them (and archived chats) out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxPinnedChatsTest {
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun aPinnedChatStandsAboveTheHomeListWhichLeavesItOut() {
        store(chat(1, "Pinned plans", pinned = true), chat(2, "Plans"), chat(3, "Old plans", archived = true))
        val viewModel = koin.get<InboxViewModel> { parametersOf(InboxMode.HomeMode) }
        val presenter = object : PagingDataPresenter<InboxPreview>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<InboxPreview>) {}
        }
        scope.launch { viewModel.pagingDataState.collectLatest { presenter.collectFrom(it) } }

        val pinned = await({ viewModel.state.value.pinnedChats.map { it.title } }) { it.isNotEmpty() }
        val home = await({ presenter.snapshot().items.map { it.title } }) { it == listOf("Plans") }

        assertEquals(listOf("Pinned plans"), pinned)
        assertEquals(listOf("Plans"), home)
    }

    private fun chat(id: Int, title: String, pinned: Boolean = false, archived: Boolean = false) =
        ChatPreviewEntity(
            id, "!$id:x", "a", null, "\$e$id", 5L, null, title, null, "hi", null, null, null, false, 10L + id,
            "", 0, false, "whatsapp", false, false, false, 0, false, false, archived, false, null, false, pinned,
            false, false, false, null, true, false, false, null, false, null, null, null, null, null, null,
            null, null, null, null, null, null, null, 0L, null, false,
        )

    private fun store(vararg chats: ChatPreviewEntity) {
        // UserManager wipes every table when no session is stored: the rows come after its wipe.
        awaitOwnWipe { koin.get<UserManager>() }
        val database = koin.get<BeeperRoomDatabase>()
        runBlocking {
            for (chat in chats) {
                performSuspending(database, false, true) { connection ->
                    connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (?, ?)").use {
                        it.bindLong(1, chat.chatId.toLong())
                        it.bindText(2, chat.roomId!!)
                        it.step()
                    }
                }
                database.chatPreviewDao().upsertChatPreview(chat)
            }
        }
    }

    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        val end = System.currentTimeMillis() + 10_000
        while (!done(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            value = read()
        }
        return value
    }
}
