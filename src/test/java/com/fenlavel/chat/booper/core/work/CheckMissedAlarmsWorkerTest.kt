package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ScheduledMessageDao
import com.fenlavel.database.persistent.messages.ScheduledMessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The start's missed-alarm check (WorkRequests.ProcessScheduledMessage.enqueueAll): a scheduled send whose window passed fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckMissedAlarmsWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aScheduledMessageLongPastItsTimeIsMarkedFailed() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        koin.storeSignedInSession("@alice:localhost")
        val messages = koin.get<MessageDao>()
        val now = System.currentTimeMillis()
        messages.insert(
            MessageEntity(
                id = 0, roomId = "!plans:localhost", originalId = "~later-1", timelineId = "", messageSource = null,
                senderContactId = "@alice:localhost", timestamp = now - 7_200_000, isEdited = false,
                lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.TEXT,
                order = 1, isSentByMe = true, echoInfo = LocalEchoInfo("later-1", LocalEchoState.SCHEDULED), sendStatus = null,
                textContent = TextMessageContentEntity("happy birthday"), protocol = null, shouldNotify = false,
                shouldPreview = true, countsAsUnread = false, lastDeletionId = null,
            ),
        )
        val stored = messages.findMessage("~later-1")!!
        val schedule = koin.get<ScheduledMessageDao>()
        schedule.upsert(ScheduledMessageEntity("!plans:localhost", stored.id, now - 7_200_000, now - 3_600_000, "PENDING", false))

        val worker = TestListenableWorkerBuilder<CheckMissedAlarmsWorker>(context).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        assertEquals("FAILED", schedule.getByMessageId(stored.id)!!.status)
        assertEquals(LocalEchoState.FAILURE, messages.findMessage("~later-1")!!.echoInfo!!.state)
    }
}
