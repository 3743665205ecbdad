package com.fenlavel.chat.booper.onboarding.login

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import async.DoneCallback
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.SdkPayloadHandler
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Signing in with a user name and password, as the signing-in step's view model does it over the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private object Acknowledging : SdkPayloadHandler {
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
        stopKoin()
    }

    private fun SignInViewModel.result(): SignInState = runBlocking { withTimeout(10_000) { state.first { it != SignInState.SigningIn } } }

    @Test
    fun theRightPasswordSignsInOnceTheSessionIsSetUpAndAWrongOneEndsInError() {
        startKoin { modules(module { single<SdkPayloadHandler> { Acknowledging } }) }
        val sdk = FFIBeeperSdk(context)
        val configuration = AppConfiguration(CoroutineScope(Dispatchers.IO), BooperDataStore(context))
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.logOut()
        }

        val wrong = SignInViewModel(configuration, sdk, SignInCredentials.UsernamePassword("alice", "guess")).result()
        assertTrue(wrong is SignInState.Error)

        assertEquals(SignInState.Success, SignInViewModel(configuration, sdk, SignInCredentials.UsernamePassword("alice", "secret")).result())
        assertEquals("@alice:localhost", sdk.sessionState.value.userId)
        runCatching { sdk.api.stop() }
    }
}
