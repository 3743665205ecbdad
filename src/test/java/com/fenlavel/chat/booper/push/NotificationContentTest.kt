package com.fenlavel.chat.booper.push

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.TextMessageContentEntity
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.formatting.MessagePreviewFormatter
import im.vector.app.features.rageshake.FileLogTree
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** What a pushed message's notification says. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationContentTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun message(type: MessageContentType, text: String?, mentions: List<String>? = null) = MessageEntity(
        id = 1, roomId = "!r:x", originalId = "\$e", timelineId = "", messageSource = null, senderContactId = "@a:x",
        timestamp = 1, isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null,
        type = type, order = 1, isSentByMe = false, sendStatus = null, textContent = text?.let { TextMessageContentEntity(it) },
        protocol = "discordgo", shouldNotify = true, shouldPreview = true, countsAsUnread = true, lastDeletionId = null,
        mentions = mentions,
    )

    @Test
    fun aRoomMentionReadsAsTheNetworkAndMediaAsItsKind() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val formatter = MessagePreviewFormatter(context, koin.get<BooperDataStore>())
        val build = NotificationContent.NotificationContentFactory::fromMessage

        val text = build(context, message(MessageContentType.TEXT, "hi @room", listOf("@room")), "Alice", null, null, formatter)
        assertEquals("hi Discord", text.contentText)
        assertEquals(true, text.useSmartReplies)

        val file = build(context, message(MessageContentType.FILE, null), "Alice", null, null, formatter)
        assertEquals(context.getString(com.fenlavel.android.R.string.notification_sent_a_file), file.contentText)
        assertEquals(false, file.useSmartReplies)
    }
}
