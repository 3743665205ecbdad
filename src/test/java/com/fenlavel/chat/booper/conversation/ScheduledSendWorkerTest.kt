package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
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
import unnamed.ProcessScheduledMessageWorker

/** A message scheduled for later: at its time (the alarm's work) it becomes a pending echo and its send is queued. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduledSendWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun atItsTimeAScheduledMessageIsQueuedForSending() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        try {
            val messages = koin.get<MessageDao>()
            val now = System.currentTimeMillis()
            messages.insert(
                MessageEntity(
                    id = 0, roomId = "!plans:localhost", originalId = "~later-1", timelineId = "", messageSource = null,
                    senderContactId = sdk.sessionState.value.userId, timestamp = now - 3_600_000, isEdited = false,
                    lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.TEXT,
                    order = 1, isSentByMe = true, echoInfo = LocalEchoInfo("later-1", LocalEchoState.SCHEDULED), sendStatus = null,
                    textContent = TextMessageContentEntity("happy birthday"), protocol = null, shouldNotify = false,
                    shouldPreview = true, countsAsUnread = false, lastDeletionId = null,
                ),
            )
            val stored = messages.findMessage("~later-1")!!
            val schedule = koin.get<ScheduledMessageDao>()
            schedule.upsert(ScheduledMessageEntity("!plans:localhost", stored.id, now - 3_600_000, now - 1_000, "PENDING", false))

            val worker = TestListenableWorkerBuilder<ProcessScheduledMessageWorker>(context, workDataOf("originalId" to "~later-1"))
                .setWorkerFactory(KoinWorkerFactory()).build()
            assertEquals(ListenableWorker.Result.success(), worker.doWork())

            assertEquals(LocalEchoState.PENDING, messages.findMessage("~later-1")!!.echoInfo!!.state)
            assertEquals("PROCESSED", schedule.getByMessageId(stored.id)!!.status)
            val sends = WorkManager.getInstance(context).getWorkInfosByTag("msg=~later-1").get()
            assertEquals(listOf("~later-1"), sends.map { it.tags.single { tag -> tag.startsWith("msg=") }.removePrefix("msg=") })
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
