package com.fenlavel.chat.booper.core.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelState
import com.fenlavel.chat.booper.inbox.viewmodel.ManageLabelStateHolder
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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

/** A label saved in the inbox reaches the "com.fenlavel.labels" account data through the work it enqueues. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetLabelsAccountDataWorkerTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aSavedLabelIsUploadedAsAccountData(): Unit = runBlocking {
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
        try {
            val label = ManageLabelStateHolder().saveLabelAction(ManageLabelState(title = "Work"))

            val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("com.fenlavel.labels").get().single()
            assertEquals(WorkInfo.State.ENQUEUED, work.state)
            WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
            val uploaded = withTimeout(20_000) {
                var labels: String? = null
                while (labels == null) {
                    labels = runCatching { sdk.getAccountData("com.fenlavel.labels") }.getOrNull()
                    // WorkManager starts the worker on the main thread, which this test holds: its queue is run by hand.
                    if (labels == null) { ShadowLooper.idleMainLooper(); delay(50) }
                }
                Json.parseToJsonElement(labels).jsonObject
            }
            assertEquals("Work", uploaded[label.labelId]!!.jsonObject["title"]!!.jsonPrimitive.content)
        } finally {
            runCatching { sdk.api.stop() }
        }
    }
}
