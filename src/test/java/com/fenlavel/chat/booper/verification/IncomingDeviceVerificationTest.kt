package com.fenlavel.chat.booper.verification

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.verification.viewmodel.VerificationMethod
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel
import harness.awaitOwnWipe
import im.vector.app.features.rageshake.FileLogTree
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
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
 * Another device of the signed-in user asks this one to verify it: the app's VerifyAnotherDevice
 * takes the request, the view model accepts it, switches to emoji and confirms them, and once the
 * other device confirms too it is verified.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncomingDeviceVerificationTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(context).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<FFIBeeperSdk>()
    private val laptop: BeeperAPI = Sdk.getAndConfigureBeeperSDK(File(context.filesDir, "laptop").path, "laptop", "", "", "", "", true, true, false, null, null)

    @After
    fun stop() {
        runCatching { laptop.stop() }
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
    fun anotherDevicesRequestIsAcceptedAndVerifiedByEmoji() = runBlocking {
        // VerifyAnotherDevice checks the requester against UserManager's user: its start wipes first.
        awaitOwnWipe { koin.get<UserManager>() }
        sdk.loginWithEmail("alice@example.org", "secret", false)
        sdk.registerUser("alice", "Alice")
        val userId = sdk.sessionState.value.userId
        sdk.onAppResumed(ForegroundState.AppTag, true)
        assertTrue(awaitTrue { sdk.sessionState.value.firstSyncDone })
        val viewModel = koin.get<VerifyAnotherDeviceViewModel>()

        laptop.call { loginWithUsername("", "alice", "secret", it) }
        val txn = laptop.call { startVerification(userId, it) }.data!!.decodeToString().trim('"')
        assertTrue(awaitTrue { viewModel.state.value == VerifyAnotherDeviceState.Requested(txn, userId) })

        viewModel.acceptVerificationRequest(txn)
        assertTrue(awaitTrue { (viewModel.state.value as? VerifyAnotherDeviceState.Accepted)?.method is VerificationMethod.WithEmojiSAS })
        viewModel.onEmojiVerificationMatchConfirmed()
        laptop.call { confirmSAS(txn, it) }
        assertTrue(awaitTrue { viewModel.state.value == VerifyAnotherDeviceState.Done })
        val laptopState = laptop.state.decodeToString()
        assertTrue(laptopState, "\"is_verified\":true" in laptopState)
    }
}
