package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import android.os.Looper
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.room.util.performSuspending
import androidx.test.core.app.ApplicationProvider
import app.chatpreview.ChatPreviewEntity
import app.inbox.InboxPreview
import com.fenlavel.bridge.BridgeType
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

/**
 * The classic inbox's drawer filters: a filter entry lists the chats it selects (the view model's secondary list);
 * the search header's text lists the chats it finds there too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxFilterListTest {
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun aNetworkEntryListsThatNetworksChats() {
        store(chat(1, "Signal plans", protocol = "signal", bridge = "signal"), chat(2, "WhatsApp plans", protocol = "whatsapp", bridge = "whatsapp"))
        val viewModel = koin.get<InboxViewModel> { parametersOf(InboxMode.HomeMode) }

        val list = present(viewModel)

        viewModel.toggleSpace(BridgeType.SIGNAL, "signal", "Ann")

        assertEquals(listOf("Signal plans"), awaitTitles(list) { it.isNotEmpty() })
    }

    @Test
    fun theRemindersEntryListsTheChatsWithAReminderUntilItIsLeft() {
        store(chat(1, "Call back", reminder = 99L), chat(2, "Plans"))
        val viewModel = koin.get<InboxViewModel> { parametersOf(InboxMode.HomeMode) }
        val list = present(viewModel)
        val reminders = InboxMode.Filter(InboxMode.Filter.FilterType.Reminders, null)

        viewModel.toggleFilter(reminders)
        assertEquals(listOf("Call back"), awaitTitles(list) { it.isNotEmpty() })

        viewModel.toggleFilter(reminders)
        assertEquals(emptyList<String>(), awaitTitles(list) { it.isEmpty() })
    }

    @Test
    fun theSearchTextListsTheChatsItFindsByName() {
        store(chat(1, "Plans"), chat(2, "Books"))
        val viewModel = koin.get<InboxViewModel> { parametersOf(InboxMode.HomeMode) }
        val list = present(viewModel)

        // As the inbox's search header hands on its typed text.
        viewModel.updateSearchQuery("Pla")

        assertEquals(listOf("Plans"), awaitTitles(list) { it.isNotEmpty() })
    }

    private fun chat(id: Int, title: String, protocol: String = "whatsapp", bridge: String? = null, reminder: Long? = null) =
        ChatPreviewEntity(
            id, "!$id:x", "a", null, "\$e$id", 5L, null, title, null, "hi", null, null, null, false, 10L + id,
            "", 0, false, protocol, false, false, false, 0, false, false, false, false, null, false, false,
            false, false, false, null, true, false, false, null, false, null, bridge, null, null, null, null,
            null, null, null, null, null, null, null, 0L, reminder, false,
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

    /** The view model's secondary list, as the inbox screen collects it. */
    private fun present(viewModel: InboxViewModel): PagingDataPresenter<InboxPreview> {
        val presenter = object : PagingDataPresenter<InboxPreview>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<InboxPreview>) {}
        }
        scope.launch { viewModel.secondaryPagingState.collectLatest { presenter.collectFrom(it) } }
        return presenter
    }

    private fun awaitTitles(list: PagingDataPresenter<InboxPreview>, done: (List<String?>) -> Boolean): List<String?> {
        var titles = list.snapshot().items.map { it.title }
        val end = System.currentTimeMillis() + 10_000
        while (!done(titles) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            titles = list.snapshot().items.map { it.title }
        }
        return titles
    }
}
