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

/** A chat opened at a message: the items state holder lists the stored messages around it and opens the list at it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationItemsOpenAtMessageTest {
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
    fun theListHoldsTheMessagesAroundTheOpenedOneAndOpensAtIt() = runBlocking {
        val koin = KoinInitializer().create(context).koin
        koin.loadModules(listOf(module { single { database } }))
        // The repository's notifier makes UserManager, which wipes every table when no session is stored.
        val holder = awaitOwnWipe {
            ConversationItemsStateHolderImpl(
                1, CompletableDeferred(listOf("!r")), koin.get<MessageRepository>(), scope, MessageGrouper(),
                IncomingTypingNotification(database.senderDao()), { }, null,
            )
        }
        holder.messageDao.insertAll((1L..5L).map(::message))
        // As the view model starts it for a chat opened at a message (its route's message id).
        holder.observeMessageUpdates(ConversationScrollTarget.Event("\$2"))
        val state = withTimeout(10_000) { holder.getState().first { it is ConversationItemsState.Loaded } as ConversationItemsState.Loaded }

        assertEquals(listOf("\$5", "\$4", "\$3", "\$2", "\$1"), state.items.map { (it as ConversationItem.MessageItem).message.originalId })
        assertEquals(3, state.targetIndex)
    }
}
