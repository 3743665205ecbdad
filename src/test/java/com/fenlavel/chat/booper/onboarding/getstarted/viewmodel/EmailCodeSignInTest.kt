package com.fenlavel.chat.booper.onboarding.getstarted.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.onboarding.login.SignInCredentials
import com.fenlavel.chat.booper.onboarding.login.SignInState
import com.fenlavel.chat.booper.onboarding.login.SignInViewModel
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeState
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import harness.awaitUserManagerStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.LocalApiServer

/** Email code sign-in, then the recovery code, as the app's Koin makes the steps, against the SDK stand-in's servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class EmailCodeSignInTest {
    @Test
    fun aHeldAccountSignsInWithTheMailedCodeAndAWrongCodeIsRefused() {
        ApplicationProvider.getApplicationContext<BooperApplication>()
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("bob@example.org", "secret", false)
            sdk.registerUser("bob", "Bob")
            sdk.logOut()
        }

        val vm = koin.get<GetStartedScreenViewModel>()
        vm.updateEmail("bob@example.org")
        vm.requestCode()
        vm.awaitState<GetStartedState.InputCode>()
        val code = LocalApiServer.mailTo("bob@example.org").last()

        vm.updateCode(((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        vm.submitCode()
        vm.awaitState<GetStartedState.CodeSubmissionError>()

        vm.updateCode(code)
        vm.submitCode()
        val loaded = vm.awaitState<GetStartedState.LoginTokenLoaded>()
        val signIn = koin.get<SignInViewModel> { parametersOf(SignInCredentials.JWTToken(loaded.jwtToken)) }
        assertEquals(SignInState.Success, runBlocking { withTimeout(10_000) { signIn.state.first { it != SignInState.SigningIn } } })
        assertEquals("@bob:localhost", sdk.sessionState.value.userId)

        // The next step, the recovery code, as its screen's route asks for it.
        val recovery = koin.get<RecoveryCodeGenerationViewModel> { parametersOf(RecoveryCodeGenerationDestination("bob@example.org")) }
        val generated = runBlocking { withTimeout(10_000) { recovery.uiStateFlow.first { it is RecoveryCodeState.Generated || it == RecoveryCodeState.Error } } }
        assertTrue("recovery $generated", generated is RecoveryCodeState.Generated)
    }

    /** The view model runs on the main looper, which this test's thread is: run it until the state comes. */
    private inline fun <reified S> GetStartedScreenViewModel.awaitState(): S {
        val deadline = System.currentTimeMillis() + 20_000
        while (state.value !is S && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("state ${state.value}", state.value is S)
        return state.value as S
    }
}
