package com.fenlavel.chat.booper.inbox.viewmodel

import android.app.Application
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import harness.awaitOwnWipe
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext

/** A signed-in user's new room, stored by the sync, shows as a chat in the classic inbox's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxSyncedChatTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aSyncedRoomIsListedAsAChat() {
        runBlocking {
            awaitOwnWipe { koin.get<UserManager>() }
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.onAppResumed(ForegroundState.AppTag, true)
        }
        // The inbox opens once the sync has stored the room's chat (as after a first sync), so its first page holds it.
        val previews = koin.get<BeeperRoomDatabase>().chatPreviewDao()
        assertNotNull(awaitValue { previews.getInboxChatPreviews().takeIf { it.isNotEmpty() } })

        val viewModel = koin.get<InboxViewModel> { parametersOf(InboxMode.HomeMode) }
        val presenter = object : PagingDataPresenter<InboxPreview>(EmptyCoroutineContext) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<InboxPreview>) {}
        }
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch { viewModel.pagingDataState.collectLatest { presenter.collectFrom(it) } }
        val titles = awaitValue { presenter.snapshot().items.map { it.title }.takeIf { it.isNotEmpty() } }
        scope.cancel()
        assertEquals(listOf("Plans"), titles)
    }
}
