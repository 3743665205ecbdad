package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination
import com.fenlavel.datastore.BooperDataStore
import harness.awaitUserManagerStart
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * A signed-in user's profile page signs out through its menu: the SDK's session ends and the stored
 * session and onboarding are cleared, so the next start is the signed-out one (onboarding).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class UserProfileSignOutStartTest {
    @Test
    fun signingOutOnTheProfilePageEndsTheSession() {
        awaitUserManagerStart()
        val koin = GlobalContext.get()
        val sdk = koin.get<FFIBeeperSdk>()
        val dataStore = koin.get<BooperDataStore>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            dataStore.markOnboardingFinished()
            dataStore.markInboxReady()
        }
        // The dialog's progress indicator loops: frames run only as the clock is stepped, so idling ends.
        ShadowChoreographer.setPaused(true)
        val settings = SettingsPageDriver()
        assertTrue(sdk.sessionState.value.userId.isNotBlank())
        settings.navigation.navigateTo(UserProfileDestination, false)
        settings.idle()

        settings.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("More options") == true }
            .clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
        settings.idle()
        settings.click("Sign out")
        // The dialog's title and its confirm button both read "Sign out": the button is the clickable one.
        settings.nodes().filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Sign out" } == true }
            .firstNotNullOf { node -> node.clickable() }.config[SemanticsActions.OnClick].action!!.invoke()
        // Short steps: once signed out, the app ends its process a second later (on the main clock).
        val userManager = koin.get<UserManager>()
        val signedOut = {
            sdk.sessionState.value.userId.isBlank() &&
                runBlocking { userManager.sessionRepository.getDefaultSession() == null && !dataStore.isOnboardingFinished() }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!signedOut() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(16, MILLISECONDS)
        }
        assertEquals("", sdk.sessionState.value.userId)
        assertNull(runBlocking { userManager.sessionRepository.getDefaultSession() })
        assertFalse(runBlocking { dataStore.isOnboardingFinished() })
    }

    private fun SemanticsNode.clickable(): SemanticsNode? =
        generateSequence(this) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
}
