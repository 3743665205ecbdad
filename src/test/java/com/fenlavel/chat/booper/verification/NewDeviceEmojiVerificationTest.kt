package com.fenlavel.chat.booper.verification

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.onboarding.login.view.VerifyDeviceState
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk
import shared.Callback
import shared.SDKReturnBytes
import timber.log.Timber

/**
 * A new, unverified device of a user: the app's VerifyThisDevice asks the user's other devices, the
 * verified phone accepts and starts emoji, the view model shows them, and once both confirm them
 * this device is verified.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewDeviceEmojiVerificationTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val phone: BeeperAPI = Sdk.getAndConfigureBeeperSDK(File(context.filesDir, "phone").path, "phone", "", "", "", "", true, true, false, null, null)

    @After
    fun stop() {
        runCatching { phone.stop() }
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    private suspend fun BeeperAPI.call(block: BeeperAPI.(Callback) -> shared.Handle): SDKReturnBytes =
        suspendCancellableCoroutine { cont -> block(Callback { cont.resume(it!!) }) }

    private fun awaitTrue(condition: () -> Boolean): Boolean {
        repeat(1000) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    @Test
    fun theNewDeviceIsVerifiedByEmojiWithTheUsersPhone() = runBlocking {
        awaitOwnWipe { koin.get<UserManager>() }
        phone.call { loginWithEmail("alice@example.org", "pw", false, it) }
        phone.call { loginStepRegister("alice", "Alice", it) }
        sdk.loginWithPassword("", "alice", "pw")
        sdk.onAppResumed(ForegroundState.AppTag, true)
        assertTrue(awaitTrue { sdk.sessionState.value.firstSyncDone && !sdk.sessionState.value.isVerified })
        val viewModel = koin.get<VerifyThisDeviceViewModel>()

        assertTrue(awaitTrue { viewModel.state.value is VerifyDeviceState.ActiveTransactionState })
        val txn = (viewModel.state.value as VerifyDeviceState.ActiveTransactionState).transactionId
        assertNull(phone.call { acceptVerification(txn, it) }.error)
        assertNull(phone.call { startSAS(txn, it) }.error)
        assertTrue("${viewModel.state.value}", awaitTrue { viewModel.state.value is VerifyDeviceState.VerifyingEmojiSasState })

        viewModel.onEmojiVerificationMatchConfirmed()
        assertNull(phone.call { confirmSAS(txn, it) }.error)
        assertTrue(awaitTrue { sdk.sessionState.value.isVerified })
        assertTrue("${viewModel.state.value}", awaitTrue { viewModel.state.value == VerifyDeviceState.DoneState })
    }
}
