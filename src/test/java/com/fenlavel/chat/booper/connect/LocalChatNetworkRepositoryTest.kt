package com.fenlavel.chat.booper.connect

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import async.DoneCallback
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.SdkPayloadHandler
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.fenlavel.chat.booper.onboarding.onboardingModule
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.LocalBeeperAPI

/** The connected accounts list's actions on a local network: log an account out, then delete it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalChatNetworkRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sdk by lazy { FFIBeeperSdk(context) }

    private object Acks : SdkPayloadHandler {
        override fun onSync(payload: ByteArray, done: DoneCallback?, syncNumber: Long) { done?.done() }
        override fun onBackfill(roomId: String, payload: ByteArray?, done: DoneCallback?) { done?.done() }
        override fun onDecryptedEvents(payload: ByteArray?, done: DoneCallback?) { done?.done() }
        override fun onBackfillState(payload: ByteArray?) {}
        override fun displayNotification(payload: ByteArray, done: DoneCallback?) { done?.done() }
        override fun onBridgeAccountUpdated(bridgeId: String, accountId: String, payload: ByteArray) {}
        override fun onBridgeAccountRemoved(bridgeId: String, accountId: String) {}
    }

    @After
    fun tearDown() {
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    @Test
    fun disconnectThenDeleteALocalAccount() = runBlocking {
        startKoin { modules(module { single<SdkPayloadHandler> { Acks }; single<BeeperSdk> { sdk } }, onboardingModule) }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val start = sdk.startLoginProcess(LocalBeeperAPI.DUMMY_BRIDGE, "password", null, true)
        sdk.submitUserInput(LocalBeeperAPI.DUMMY_BRIDGE, start.nextStep.stepId, mapOf("username" to "carol", "password" to "pw"))

        val repository = GlobalContext.get().get<LocalChatNetworkRepository>()
        val network = repository.getAllExistingLocalBridges().single()
        assertEquals(LocalBeeperAPI.DUMMY_BRIDGE, network.bridgeKey)

        assertTrue(repository.disconnect(network, "carol"))
        assertEquals(RemoteStateEvent.LOGGED_OUT, sdk.fetchBridgeAccountStates()!!.single().state!!.state)

        assertTrue(repository.deleteAll(network, "carol"))
        assertEquals(emptyList<Any>(), sdk.fetchBridgeAccountStates())
        // An account the bridge no longer has cannot be deleted again.
        assertFalse(repository.deleteAll(network, "carol"))
    }
}
