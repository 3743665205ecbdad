package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** Disappearing messages: the expiry processor (started when the app comes to the foreground) removes a message once its timer ran out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageExpiryProcessorTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun anExpiredMessageIsRemovedFromTheTimelineOnce() = runBlocking {
        val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        Timber.uproot(koin.get<FileLogTree>())
        koin.storeSignedInSession("@alice:localhost")
        val messages = koin.get<MessageDao>()
        val now = System.currentTimeMillis()
        messages.insert(
            MessageEntity(
                id = 0, roomId = "!plans:localhost", originalId = "\$gone", timelineId = "", messageSource = null,
                senderContactId = "@bob:localhost", timestamp = now - 60_000, isEdited = false, lastEditionId = null,
                isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.TEXT, order = 1,
                isSentByMe = false, sendStatus = null, expiry = MessageExpiryEntity(MessageExpiryType.AFTER_SEND, 30_000, now - 60_000),
                textContent = TextMessageContentEntity("this disappears"), protocol = null, shouldNotify = false,
                shouldPreview = true, countsAsUnread = false, lastDeletionId = null,
            ),
        )

        val processor = koin.get<MessageExpiryProcessor>()
        processor.onResume()
        try {
            val removed = withTimeout(10_000) {
                var row = messages.getMessage("!plans:localhost", "\$gone")!!
                while (!row.isDeleted) row = delay(50).let { messages.getMessage("!plans:localhost", "\$gone")!! }
                row
            }
            assertNull(removed.textContent)
            // Removed once: no expiry is left pending for it (else the processor would redact it over and over).
            assertNull(messages.findNextExpiringMessage())
            assertEquals(emptyList<Any>(), messages.findExpiredMessages(System.currentTimeMillis()))
        } finally {
            processor.currentJob.getAndSet(null)?.cancel()
        }
    }
}
