package com.fenlavel.chat.booper.onboarding.login.view

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import async.DoneCallback
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.SdkPayloadHandler
import com.fenlavel.chat.booper.onboarding.onboardingModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Verifying a new device: without the older app to hand over the keys, the other devices are asked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VerifyThisDeviceViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val sdk by lazy { FFIBeeperSdk(context) }
    private val tracked = mutableListOf<String>()

    private object Acks : SdkPayloadHandler {
        override fun onSync(payload: ByteArray, done: DoneCallback?, syncNumber: Long) { done?.done() }
        override fun onBackfill(roomId: String, payload: ByteArray?, done: DoneCallback?) { done?.done() }
        override fun onDecryptedEvents(payload: ByteArray?, done: DoneCallback?) { done?.done() }
        override fun onBackfillState(payload: ByteArray?) {}
        override fun displayNotification(payload: ByteArray, done: DoneCallback?) { done?.done() }
        override fun onBridgeAccountUpdated(bridgeId: String, accountId: String, payload: ByteArray) {}
        override fun onBridgeAccountRemoved(bridgeId: String, accountId: String) {}
    }

    private val analytics = object : Analytics {
        override fun track(name: String, vararg properties: Pair<String, Any?>) { tracked += name }
        override fun toQueryString(vararg properties: Pair<String, Any?>) = ""
        override fun trackWithContext(name: String, vararg properties: Pair<String, Any>?) {}
        override fun flush() {}
        override fun recordError(error: Exception) {}
        override fun isEnabled() = false
        override fun reset() {}
    }

    @After
    fun tearDown() {
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    @Test
    fun withoutTheOlderAppTheOtherDevicesAreAsked() {
        startKoin {
            modules(module {
                single<SdkPayloadHandler> { Acks }
                single<BeeperSdk> { sdk }
                single<Analytics> { analytics }
                single<Context> { context }
            }, onboardingModule)
        }
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
        }

        val viewModel = GlobalContext.get().get<VerifyThisDeviceViewModel>()
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.state.value !is VerifyDeviceState.ActiveTransactionState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val state = viewModel.state.value
        assertTrue("$state", state is VerifyDeviceState.ActiveTransactionState)
        assertTrue((state as VerifyDeviceState.ActiveTransactionState).transactionId.isNotBlank())
        assertEquals(listOf("Verification Started"), tracked)
    }

    @Test
    fun twoStartsInARowSendOneVerificationRequest() {
        startKoin {
            modules(module {
                single<SdkPayloadHandler> { Acks }
                single<BeeperSdk> { sdk }
                single<Analytics> { analytics }
                single<Context> { context }
            }, onboardingModule)
        }
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
        }
        val viewModel = GlobalContext.get().get<VerifyThisDeviceViewModel>()
        awaitActive(viewModel)

        // After a failed attempt, the fallback timer and an IPC callback both start QR.
        viewModel.state.value = VerifyDeviceState.ErrorState(QrLoginResult.Failed)
        tracked.clear()
        viewModel.startQrVerification()
        viewModel.startQrVerification()
        awaitActive(viewModel)
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Verification Started"), tracked)
    }

    private fun awaitActive(viewModel: VerifyThisDeviceViewModel) {
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.state.value !is VerifyDeviceState.ActiveTransactionState && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("${viewModel.state.value}", viewModel.state.value is VerifyDeviceState.ActiveTransactionState)
    }
}
