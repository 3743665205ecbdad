package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.core.net.toUri
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentDownloadDao
import com.fenlavel.database.persistent.messages.AttachmentType
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The upgrade's avatar migration (BeeperUpgradeHandler enqueues WorkRequests.AvatarFolderMigration's request): a cached avatar moves into the avatar folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvatarFolderMigrationWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aStoredAvatarFileMovesIntoTheAvatarFolder() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        koin.storeSignedInSession("@alice:localhost")
        val old = File(context.cacheDir, "bob.png").apply { writeText("avatar") }
        val downloads = koin.get<AttachmentDownloadDao>()
        downloads.insertMessages(listOf(AttachmentDownload(uri = "mxc://x/bob", localUri = old.toUri().toString(), downloaded = true, type = AttachmentType.AVATAR)))

        val worker = TestListenableWorkerBuilder<AvatarFolderMigrationWorker>(context).setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val moved = File(File(context.cacheDir, "avatars"), "bob.png")
        assertEquals("avatar", moved.readText())
        assertFalse(old.exists())
        assertEquals(moved.toUri().toString(), downloads.getLatestMessages(AttachmentType.AVATAR.id).single().localUri)
    }
}
