package com.fenlavel.database.persistent.messages

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.database.persistent.BeeperRoomDatabaseFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentDownloadDaoTest {
    @Test
    fun storesDownloadsAndResetsThem() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.deleteDatabase("beeper-db")
        val database = BeeperRoomDatabaseFactory(context)
        val dao = database.attachmentDownloadDao()
        val uri = "mxc://example.org/a"

        assertTrue(dao.updateMessage(AttachmentDownload(uri, relatedAttachmentMessageIds = listOf("\$ev"))) != -1L)
        // A second insert of the same uri is ignored.
        assertEquals(-1L, dao.updateMessage(AttachmentDownload(uri, mimeType = "image/png")))
        dao.saveAttachmentMetadata(uri, "iv", "key", "sha")
        // Decryption values already set are not overwritten.
        dao.saveAttachmentMetadata(uri, "iv2", "key2", "sha2")
        dao.markAttachmentDownloaded(uri, "file:///a")
        dao.getReplyCount(42L, uri)
        val stored = dao.getAttachmentDownload(uri)!!
        assertEquals(listOf("iv", "key", "sha", "file:///a"), listOf(stored.cryptoInitVector, stored.cryptoKey, stored.sha256, stored.localUri))
        assertEquals(listOf("\$ev"), stored.relatedAttachmentMessageIds)
        assertEquals(listOf(uri), dao.replaceMessages(listOf("file:///a")).map { it.uri })
        assertEquals(42L, dao.getMessagesByIds(listOf(uri, "mxc://example.org/none")).single().size)

        dao.getRecentMessages(listOf(uri), "evicted", 7L)
        val reset = dao.getAttachmentDownload(uri)!!
        assertEquals(listOf(null, false, "evicted", 7L), listOf(reset.localUri, reset.downloaded, reset.errorReason, reset.lastModifiedAt))
        assertNull(dao.getAttachmentDownload("mxc://example.org/none"))
        database.close()
    }
}
