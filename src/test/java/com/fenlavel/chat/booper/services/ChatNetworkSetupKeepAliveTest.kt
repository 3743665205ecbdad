package com.fenlavel.chat.booper.services

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.connect.LocalChatNetworkRepository
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.LocalBeeperAPI
import timber.log.Timber

/**
 * A chat network's set-up keeps the app running (the connect screen's NetworkConnector asks the
 * launcher): on Android 14+ a user-initiated job, which the job scheduler runs as
 * ChatNetworkSetupTransferService until the bridge reports the new account connected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatNetworkSetupKeepAliveTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()

    @After
    fun stop() {
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    @Test
    fun theSetUpJobRunsUntilTheNewAccountConnectsAndIsCancelledWithTheSetUp() = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
        val network = koin.get<LocalChatNetworkRepository>().getAllExistingLocalBridges().first { it.bridgeKey == LocalBeeperAPI.DUMMY_BRIDGE }
        val launcher = koin.get<ChatNetworkSetupKeepAliveLauncher>()
        val scheduler = context.getSystemService(JobScheduler::class.java)!!

        launcher.launchKeepAlive(network, emptyList())
        val job = scheduler.allPendingJobs.single()
        assertTrue(job.isUserInitiated)
        assertSchedulable(context, job)
        assertEquals(LocalBeeperAPI.DUMMY_BRIDGE, job.extras.getString("bridge_key"))

        val service = Robolectric.buildService(ChatNetworkSetupTransferService::class.java).create().get()
        assertTrue(service.onStartJob(parametersOf(job)))
        Thread.sleep(300)
        assertFalse(shadowOf(service).isJobFinished)

        // The user signs in to the network: the bridge reports the account connected.
        val start = sdk.startLoginProcess(LocalBeeperAPI.DUMMY_BRIDGE, "password", null, true)
        sdk.submitUserInput(LocalBeeperAPI.DUMMY_BRIDGE, start.nextStep.stepId, mapOf("username" to "carol", "password" to "pw"))
        assertTrue(awaitTrue { shadowOf(service).isJobFinished })
        assertFalse(shadowOf(service).isRescheduleNeeded)

        launcher.cancelKeepAlive()
        assertEquals(emptyList<JobInfo>(), scheduler.allPendingJobs)
    }
}
