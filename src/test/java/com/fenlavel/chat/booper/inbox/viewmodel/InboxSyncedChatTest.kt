package com.fenlavel.chat.booper.inbox.viewmodel

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.database.persistent.BeeperRoomDatabase
import harness.awaitUserManagerStart
import harness.awaitValue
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
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.coroutines.EmptyCoroutineContext

/** A signed-in user's new room, stored by the sync, shows as a chat in the classic inbox's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = com.fenlavel.chat.booper.BooperApplication::class)
class InboxSyncedChatTest {
    private val koin = GlobalContext.get().also { awaitUserManagerStart() }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
    }

    @Test
    fun aSyncedRoomIsListedAsAChat() {
        runBlocking {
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
