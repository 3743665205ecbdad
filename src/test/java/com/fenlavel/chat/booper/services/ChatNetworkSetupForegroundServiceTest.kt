package com.fenlavel.chat.booper.services

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.core.storeSignedInSession
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import sdk.LocalBeeperAPI
import timber.log.Timber

/**
 * Before Android 14 a chat network's set-up keeps the app running with ChatNetworkSetupForegroundService
 * (the launcher's other path): in the foreground until the bridge reports the new account connected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatNetworkSetupForegroundServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private var controller: ServiceController<ChatNetworkSetupForegroundService>? = null

    @After
    fun stop() {
        runCatching { controller?.destroy() }
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    private fun start(bridgeKey: String): ChatNetworkSetupForegroundService {
        val intent = Intent(context, ChatNetworkSetupForegroundService::class.java)
            .putExtra("network_name", "Dummy")
            .putExtra("bridge_key", bridgeKey)
            .putExtra("min_state_ts", System.currentTimeMillis())
        val built = controller ?: Robolectric.buildService(ChatNetworkSetupForegroundService::class.java, intent).create().also { controller = it }
        built.withIntent(intent).startCommand(0, 1)
        return built.get()
    }

    private fun signInToTheDummyNetwork() = runBlocking {
        val start = sdk.startLoginProcess(LocalBeeperAPI.DUMMY_BRIDGE, "password", null, true)
        sdk.submitUserInput(LocalBeeperAPI.DUMMY_BRIDGE, start.nextStep.stepId, mapOf("username" to "carol", "password" to "pw"))
    }

    private fun signIn() = runBlocking {
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        koin.storeSignedInSession(sdk.sessionState.value.userId)
    }

    @Test
    fun theServiceRunsInTheForegroundUntilTheNewAccountConnects() {
        signIn()
        val service = shadowOf(start(LocalBeeperAPI.DUMMY_BRIDGE))
        assertEquals(100000005, service.lastForegroundNotificationId)
        Thread.sleep(300)
        assertFalse(service.isStoppedBySelf)

        signInToTheDummyNetwork()
        assertTrue(awaitTrue { service.isStoppedBySelf })
    }

    @Test
    fun aStartForAnotherNetworkCancelsTheRunningSetUpsLoop() {
        signIn()
        // The app is open (as AppLifecycleObserver tells the SDK), so the SDK runs on when the replaced loop ends.
        runBlocking { sdk.onAppResumed(ForegroundState.AppTag, true) }
        start(LocalBeeperAPI.DUMMY_BRIDGE)
        Thread.sleep(300)
        val service = shadowOf(start("othernetwork"))

        // The replaced loop no longer stops the service that now waits for the other network.
        signInToTheDummyNetwork()
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(service.isStoppedBySelf)
    }
}
