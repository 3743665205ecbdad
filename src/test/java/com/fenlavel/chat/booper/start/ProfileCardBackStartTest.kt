package com.fenlavel.chat.booper.start

import androidx.activity.ComponentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination
import com.fenlavel.datastore.BooperDataStore
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings list's profile card opens the profile page, and the system's back returns to the list and then
 * leaves the settings for the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ProfileCardBackStartTest {
    @Test
    fun theProfileCardOpensTheProfileAndBackReturnsHome() {
        awaitUserManagerStart()
        val sdk = GlobalContext.get().get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            GlobalContext.get().get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val settings = SettingsPageDriver()
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as ComponentActivity
        settings.click(settings.texts().first { it.startsWith("alice") })
        assertEquals(listOf(TopLevelSettingsDestination, UserProfileDestination), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), "Profile" in settings.texts())

        activity.onBackPressedDispatcher.onBackPressed()
        settings.idle()
        assertEquals(listOf(TopLevelSettingsDestination), settings.navigation.settingsStack.toList())
        activity.onBackPressedDispatcher.onBackPressed()
        settings.idle()
        assertEquals(listOf(InboxAndConversationBaseDestination), settings.navigation.backStack.toList())
    }
}
