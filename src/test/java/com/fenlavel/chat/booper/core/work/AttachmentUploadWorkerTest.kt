package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.downloadFile
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.media.AttachmentRepository
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlinx.coroutines.delay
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
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/** The worker uploads a file as its attachment's media through the SDK and stores the upload's progress on the attachment's record. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentUploadWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aFileIsUploadedAndItsRecordShowsTheProgress(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val sdk = koin.get<FFIBeeperSdk>()
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val key = "mxc://localhost/upload-test"
        val file = File(context.filesDir, "photo.jpg").apply { writeBytes(ByteArray(200_000) { it.toByte() }) }
        try {
            val attachments = koin.get<AttachmentRepository>()
            attachments.insertAttachment(AttachmentDownload(uri = key, localUri = file.toURI().toString(), downloaded = true))

            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequest.Builder(AttachmentUploadWorker::class.java).setInputData(workDataOf("key" to key, "path" to file.path)).build(),
            )
            withTimeout(20_000) {
                while (attachments.getAttachment(key)?.progress != 1.0) {
                    // WorkManager starts the worker on the main thread, which this test holds: its queue is run by hand.
                    ShadowLooper.idleMainLooper(); delay(50)
                }
            }
            val fetched = File(context.cacheDir, "fetched")
            downloadFile(sdk, key, "", fetched.path) { _, _ -> }
            assertEquals(file.readBytes().toList(), fetched.readBytes().toList())
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
