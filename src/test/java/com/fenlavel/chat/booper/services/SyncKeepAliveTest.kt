package com.fenlavel.chat.booper.services

import android.app.Application
import android.app.job.JobScheduler
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.onboarding.syncing.SyncingViewModel
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * The onboarding's syncing step keeps the first sync running in the background: on Android 14+ its
 * view model schedules SyncTransferService as a user-initiated job, which runs while the user is
 * signed in and ends once the first sync is done or the SDK has no session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncKeepAliveTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    @Test
    fun theSyncingStepsJobRunsWhileSignedInAndEndsAfterSignOut() = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val scheduler = context.getSystemService(JobScheduler::class.java)!!

        koin.get<SyncingViewModel>()
        assertTrue(awaitTrue { scheduler.allPendingJobs.isNotEmpty() })
        val job = scheduler.allPendingJobs.single()
        assertEquals(SyncTransferService::class.java.name, job.service.className)
        assertTrue(job.isUserInitiated)
        assertSchedulable(context, job)

        val service = Robolectric.buildService(SyncTransferService::class.java).create().get()
        val parameters = parametersOf(job)
        assertTrue(service.onStartJob(parameters))
        Thread.sleep(300)
        assertFalse(shadowOf(service).isJobFinished)

        assertNull(sdk.logOut())
        assertTrue(awaitTrue { shadowOf(service).isJobFinished })
        assertFalse(shadowOf(service).isRescheduleNeeded)
        // A job the system stops is not rescheduled either.
        assertFalse(service.onStopJob(parameters))
    }

    @Test
    fun theSyncingStepsJobEndsOnceTheFirstSyncIsDone() = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        sdk.onAppResumed(ForegroundState.AppTag, true)
        assertTrue(awaitTrue { sdk.sessionState.value.firstSyncDone })
        val scheduler = context.getSystemService(JobScheduler::class.java)!!

        koin.get<SyncingViewModel>()
        assertTrue(awaitTrue { scheduler.allPendingJobs.isNotEmpty() })
        val service = Robolectric.buildService(SyncTransferService::class.java).create().get()
        assertTrue(service.onStartJob(parametersOf(scheduler.allPendingJobs.single())))
        assertTrue(awaitTrue { shadowOf(service).isJobFinished })
    }
}
