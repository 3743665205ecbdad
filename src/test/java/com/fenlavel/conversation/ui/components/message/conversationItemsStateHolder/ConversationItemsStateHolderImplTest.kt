package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.conversation.ui.ConversationScrollTarget
import com.fenlavel.core.changes.ChangeDelegateRegistry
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
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversation's items as the state holder lists them from the messages the app's DAO stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationItemsStateHolderImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, BeeperRoomDatabase::class.java).build()
    private val scope = CoroutineScope(SupervisorJob())
    private val endsReached = mutableListOf<String>()

    @After
    fun stop() {
        scope.cancel()
        database.close()
        stopKoin()
    }

    private fun message(id: String, order: Long, type: MessageContentType = MessageContentType.TEXT, replyTo: String? = null) =
        MessageEntity2(
            id = 0, roomId = "!r", originalId = id, timelineId = "", messageSource = null, senderContactId = "@a",
            timestamp = order * 1000, isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = false,
            inReplyToId = replyTo, type = type, order = order, isSentByMe = false, sendStatus = null, protocol = null,
            shouldNotify = null, shouldPreview = null, countsAsUnread = null, lastDeletionId = null,
        )

    private suspend fun holderOver(vararg messages: MessageEntity2): ConversationItemsStateHolderImpl {
        val koin = KoinInitializer().create(context).koin
        koin.loadModules(listOf(module { single { database } }))
        // The repository's notifier makes UserManager, which wipes every table when no session is stored.
        val holder = awaitOwnWipe {
            ConversationItemsStateHolderImpl(
                1, CompletableDeferred(listOf("!r")), koin.get<MessageRepository>(), scope, MessageGrouper(),
                IncomingTypingNotification(database.senderDao()), { endsReached += it }, null,
            )
        }
        // Stored through the message DAO the holder reads.
        holder.messageDao.insertAll(messages.toList())
        return holder
    }

    private suspend fun ConversationItemsStateHolderImpl.loaded(): ConversationItemsState.Loaded =
        withTimeout(10_000) { getState().first { it is ConversationItemsState.Loaded } as ConversationItemsState.Loaded }

    private val ConversationItemsState.Loaded.eventIds get() = items.map { (it as ConversationItem.MessageItem).message.originalId }

    @Test
    fun listsTheRoomsStoredMessagesNewestFirst() = runBlocking {
        val holder = holderOver(
            message("\$1", 1), message("\$2", 2, MessageContentType.HIDDEN), message("\$3", 3, MessageContentType.NOTICE),
            message("\$4", 4, replyTo = "\$1"),
        )
        holder.observeMessageUpdates(ConversationScrollTarget.EndOfChat)
        val state = holder.loaded()

        assertEquals(listOf("\$4", "\$3", "\$1"), state.eventIds)
        assertEquals(ConversationItem.Notice::class, state.items[1]::class)
        assertEquals("\$1", ((state.items[0] as ConversationItem.MessageWithThreadInfo).threadInfo as ReplyTargetState.Pending).replyTo?.originalId)
        assertEquals(null, state.targetIndex)
    }

    /** How many of the holders' message signal delegates the change registry holds. */
    private fun registeredHolders() = synchronized(ChangeDelegateRegistry.mainDelegates) {
        ChangeDelegateRegistry.mainDelegates.count { it.javaClass.enclosingClass == ConversationItemsStateHolderImpl::class.java }
    }

    @Test
    fun anEndedHolderLeavesTheChangeRegistry() = runBlocking {
        val holder = holderOver()
        val registered = registeredHolders()
        // A thread's holder ends by onDestroy, the chat's own with its view model's scope.
        holder.onDestroy()
        assertEquals(registered - 1, registeredHolders())
        val chatScope = CoroutineScope(SupervisorJob())
        ConversationItemsStateHolderImpl(
            1, CompletableDeferred(listOf("!r")), GlobalContext.get().get(), chatScope, MessageGrouper(),
            IncomingTypingNotification(database.senderDao()), { }, null,
        )
        assertEquals(registered, registeredHolders())
        chatScope.coroutineContext.job.cancelAndJoin()
        assertEquals(registered - 1, registeredHolders())
    }
}
