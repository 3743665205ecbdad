package com.fenlavel.chat.booper.start

import androidx.core.net.toUri
import androidx.room.util.performSuspending
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.StorageDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity2
import com.fenlavel.util.AppUtils
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The settings list's Storage row opens the storage page, which lists the chats whose media the app keeps, and
 * its clear button empties the cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class StorageSettingsStartTest {
    @Test
    fun theStoragePageListsAChatWithDownloadedMediaAndClearsIt() {
        val settings = SettingsPageDriver()
        // With no session stored, the start's UserManager wipes every table: the rows come after it.
        awaitUserManagerStart()
        val context = GlobalContext.get().get<android.content.Context>()
        // A downloaded picture of a message in the chat "Plans", kept in the attachment cache.
        val file = File(AppUtils.getAttachmentCacheDir(context), "picture").apply { writeBytes(ByteArray(2048)) }
        runBlocking {
            val database = GlobalContext.get().get<BeeperRoomDatabase>()
            performSuspending(database, false, true) { connection ->
                connection.prepare("INSERT INTO Chat (id, outgoingRoomId) VALUES (7, '!a:x')").use { it.step() }
            }
            database.chatPreviewDao().upsertChatPreview(preview(7, "!a:x", "Plans"))
            database.messageDao().insertAll(listOf(message("!a:x", "\$pic")))
            database.attachmentDownloadDao().insertMessage(
                AttachmentDownload(
                    "mxc://x/pic", localUri = file.toUri().toString(), downloaded = true, mimeType = "image/png",
                    size = 2048L, relatedAttachmentMessageIds = listOf("\$pic"),
                ),
            )
        }
        settings.click("Storage")
        val deadline = System.currentTimeMillis() + 5_000
        while ("Plans" !in settings.texts() && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(listOf(TopLevelSettingsDestination, StorageDestination), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), "Plans" in settings.texts())

        // Clearing the cache (its button's label gives the size) deletes the file once confirmed, and the chat leaves the list.
        settings.click(settings.texts().first { it.startsWith("Clear ") })
        settings.click("OK")
        while ("Plans" in settings.texts() && System.currentTimeMillis() < deadline + 5_000) settings.idle()
        assertFalse(settings.texts().toString(), "Plans" in settings.texts())
        assertFalse(file.exists())
    }

    private fun message(roomId: String, originalId: String) = MessageEntity2(
        id = 0, roomId = roomId, originalId = originalId, timelineId = "main", messageSource = null,
        senderContactId = "@bob:x", timestamp = 100, isEdited = false, lastEditionId = null,
        isDeleted = false, isEncrypted = false, inReplyToId = null, type = MessageContentType.TEXT, order = 1,
        isSentByMe = false, sendStatus = null, protocol = null, shouldNotify = null, shouldPreview = null,
        countsAsUnread = null, lastDeletionId = null,
    )

    private fun preview(chatId: Int, roomId: String, title: String) = ChatPreviewEntity(
        chatId, roomId, null, null, "\$pic", 1L, null, title, null, "picture", null, "Bob", null, false, 100L, "",
        0, false, "matrix", false, true, false, 0, false, false, false, false,
        null, false, false, false, false, false, null, true, false,
        false, null, false, null, null, null, null, null,
        null, null, null, null, null, null, null, null, 0L, null, false,
    )
}
