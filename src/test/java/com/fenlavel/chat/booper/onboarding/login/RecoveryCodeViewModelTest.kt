package com.fenlavel.chat.booper.onboarding.login

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.analytics.RudderstackAnalytics
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.ipc.BeeperLoginStep
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** Signing in on a new device: the session is verified with the recovery code, through the app's SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecoveryCodeViewModelTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val koin = KoinInitializer().create(app).koin.also { Timber.uproot(it.get<FileLogTree>()) }
    private val sdk = koin.get<BeeperSdk>()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    private fun until(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aWrongCodeShowsAnErrorAndTheTypedCodeVerifiesTheSession() {
        val code = runBlocking {
            assertEquals(BeeperLoginStep.Register, sdk.loginWithEmail("ann@example.org", "secret", false))
            sdk.registerUser("ann", "Ann")
            sdk.generateRecoveryCode().also { sdk.confirmRecoveryCodeStored(it); sdk.logOut(); sdk.loginWithPassword("", "ann", "secret") }
        }
        assertFalse(sdk.sessionState.value.isVerified)
        val viewModel = RecoveryCodeViewModel(app, sdk, RudderstackAnalytics)
        var verified = 0

        viewModel.updateCode("EsTs oqxu gGfz EXz8 4PA4 yYcK Lb6Z vPWq JKoC nhnM GBiz QntJ")
        viewModel.verify { verified++ }
        until { !viewModel.uiState.value.submitInProgress }
        assertTrue(viewModel.uiState.value.errorMessage.isNotEmpty())

        viewModel.updateCode(code.replace(" ", "\n "))
        viewModel.verify { verified++ }
        until { verified == 1 }
        assertTrue(sdk.sessionState.value.isVerified)
        assertEquals("", viewModel.uiState.value.errorMessage)
    }
}
