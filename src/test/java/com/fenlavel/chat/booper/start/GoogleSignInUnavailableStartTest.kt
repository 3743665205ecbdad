package com.fenlavel.chat.booper.start

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.Looper
import android.os.OutcomeReceiver
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.Environment
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.composeRoots
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/**
 * The launch step's Continue with Google: the device's Google account gives an ID token, the
 * signing-in step hands it to the SDK (Google SSO), whose identity provider can't be had and answers
 * unavailable: the error shows and the user is back on the launch step, not signed in.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class, shadows = [GoogleSignInUnavailableStartTest.DeviceGoogleAccount::class])
class GoogleSignInUnavailableStartTest {
    /** The device's credential service, holding one Google account, answers with its ID token. */
    @Implements(CredentialManager::class, minSdk = 34)
    class DeviceGoogleAccount {
        @Implementation
        fun getCredential(
            context: Context,
            request: GetCredentialRequest,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
        ) {
            val google = GoogleIdTokenCredential.Builder().setId("kim@example.org").setIdToken("google-id-token").build()
            executor.execute { callback.onResult(GetCredentialResponse(Credential(google.type, google.data))) }
        }
    }

    @Test
    fun theSdksGoogleSignInAnswersUnavailableAndTheLaunchStepComesBack() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        // Google sign-in is offered outside the production environment.
        runBlocking { koin.get<BooperDataStore>().saveEnvironment(Environment.STAGING) }
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        val button = awaitNode(root) { "Continue with Google" in it.texts() }
        generateSequence(button) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val navigation = koin.get<BeeperNavigation>()
        awaitNode(root) { ShadowToast.shownToastCount() > 0 && navigation.onboardingStack.last() == LaunchDestination && "Continue with Google" in it.texts() }
        assertTrue(ShadowToast.showedToast("SDK response error: The identity provider can't be reached (M_UNAVAILABLE)"))
        assertEquals("", koin.get<FFIBeeperSdk>().sessionState.value.userId)
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Runs the main looper a frame's time at a time, at most 200 tasks a step (the launch step's
     * animation never lets it go idle), and lays out the compose views until a node matches (up to
     * 30 s: the first credential request loads the platform's credential classes slowly).
     */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val looper = shadowOf(Looper.getMainLooper())
        var nodes = emptyList<SemanticsNode>()
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            SystemClock.sleep(16)
            Thread.sleep(10)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            nodes = composeRoots(root).onEach { it.measureAndLayoutForTest() }
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            nodes.firstOrNull(match)?.let { return it }
        }
        throw AssertionError("not on screen; shown: ${nodes.flatMap { it.texts() }}, toast: ${ShadowToast.getTextOfLatestToast()}")
    }
}
