package app.chat.reactions

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.push.NotificationContent
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ReactionContentEntity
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

/** A pushed reaction's notification says who reacted with what to which message (ReactionText's sentences). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReactionNotificationTextTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun message(type: MessageContentType, text: String?, sentByMe: Boolean, reaction: String? = null) = MessageEntity(
        id = 1, roomId = "!r:x", originalId = "\$e", timelineId = "", messageSource = null, senderContactId = "@a:x",
        timestamp = 1, isEdited = false, lastEditionId = null, isDeleted = false, isEncrypted = false, inReplyToId = null,
        type = type, order = 1, isSentByMe = sentByMe, sendStatus = null, textContent = text?.let { TextMessageContentEntity(it) },
        protocol = "discordgo", shouldNotify = true, shouldPreview = true, countsAsUnread = true, lastDeletionId = null,
        reactionContentEntity = reaction?.let { ReactionContentEntity(it, "\$t") },
    )

    @Test
    fun aReactionReadsAsTheSenderTheEmojiAndTheMessage() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val formatter = MessagePreviewFormatter(context, koin.get<BooperDataStore>())
        val build = NotificationContent.NotificationContentFactory::fromMessage

        val love = build(context, message(MessageContentType.REACTION, null, false, "\u2764\uFE0F"), "Alice", null,
            message(MessageContentType.TEXT, "see you at 8", true), formatter)
        assertEquals("Alice loved \"see you at 8\"", love.contentText)
        assertEquals(MessageContentType.TEXT, love.messageContentType)

        val party = build(context, message(MessageContentType.REACTION, null, false, "\uD83C\uDF89"), "Alice", null,
            message(MessageContentType.IMAGE, null, false), formatter)
        assertEquals("Alice reacted \uD83C\uDF89 to a photo", party.contentText)
    }
}
