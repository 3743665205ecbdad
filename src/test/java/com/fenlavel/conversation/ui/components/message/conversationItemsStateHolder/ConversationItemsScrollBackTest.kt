package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.conversation.ui.ConversationScrollTarget
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.messages.MessageRepository
import com.fenlavel.typing.IncomingTypingNotification
import harness.awaitOwnWipe
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Scrolling back in a chat whose stored messages fill the loaded page: the items state holder lists 20 more of them, asking the network for none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationItemsScrollBackTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, BeeperRoomDatabase::class.java).build()
    private val scope = CoroutineScope(SupervisorJob())

    @After
    fun stop() {
        scope.cancel()
        database.close()
        stopKoin()
    }

    private fun message(order: Long) =
        MessageEntity2(
            id = 0, roomId = "!r", originalId = "\$$order", timelineId = "", messageSource = null, senderContactId = "@a",
            timestamp = order * 1000, isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = false,
            inReplyToId = null, type = MessageContentType.TEXT, order = order, isSentByMe = false, sendStatus = null, protocol = null,
            shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null,
        )

    @Test
    fun aScrollBackPastAFullPageListsTwentyMoreStoredMessages() = runBlocking {
        val koin = KoinInitializer().create(context).koin
        koin.loadModules(listOf(module { single { database } }))
        val endsReached = mutableListOf<String>()
        // The repository's notifier makes UserManager, which wipes every table when no session is stored.
        val holder = awaitOwnWipe {
            ConversationItemsStateHolderImpl(
                1, CompletableDeferred(listOf("!r")), koin.get<MessageRepository>(), scope, MessageGrouper(),
                IncomingTypingNotification(database.senderDao()), { endsReached += it }, null,
            )
        }
        holder.messageDao.insertAll((1L..70L).map(::message))
        holder.observeMessageUpdates(ConversationScrollTarget.EndOfChat)
        suspend fun loaded(fulfilled: Int) = withTimeout(10_000) {
            holder.getState().first { it is ConversationItemsState.Loaded && it.fulfilled == fulfilled } as ConversationItemsState.Loaded
        }
        // The chat's end lists its newest 60, as many as it asked for: older ones may be stored.
        val page = loaded(60)
        assertEquals(60L, page.requested)

        // The list scrolled near its oldest item (VisibleItemsCollector).
        holder.onScrollBack(page)
        assertEquals(80L, loaded(70).requested)
        assertEquals(emptyList<String>(), endsReached)
    }
}
