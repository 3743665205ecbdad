package com.fenlavel.chat.booper.conversation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.core.work.AttachmentDownloadWorker
import com.fenlavel.media.AttachmentRepository
import harness.awaitOwnWipe
import harness.awaitValue
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** An awaited attachment whose download fails ends the wait with its record, not downloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentDownloadFailureTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aFailedDownloadEndsTheWait() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        awaitOwnWipe { koin.get<UserManager>() }
        val mxc = "mxc://localhost/missing"
        val waiting = CoroutineScope(Dispatchers.IO).async {
            koin.get<AttachmentRepository>().awaitDownloaded(mxc, AttachmentDownloadLaunchReason.USER_INTERACTION, true, null)
        }
        // The queued download, run as WorkManager runs it, fails: no one is signed in to fetch the media.
        val workManager = WorkManager.getInstance(context)
        val work = awaitValue { workManager.getWorkInfosForUniqueWork(mxc).get().singleOrNull() }!!
        val input = runBlocking(Dispatchers.IO) { (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }
        val result = runBlocking {
            TestListenableWorkerBuilder<AttachmentDownloadWorker>(context, input).setWorkerFactory(KoinWorkerFactory()).build().doWork()
        }
        assertEquals(ListenableWorker.Result.retry(), result)
        assertEquals(false, runBlocking { withTimeout(10_000) { waiting.await() } }?.downloaded)
    }
}
