package com.fenlavel.chat.booper.start

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.ui.navigation.settings.AppIconPickerDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Settings › App icon opens the icon picker; for a user with custom app icons, picking the other icon and applying enables its launcher alias. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class AppIconPickerStartTest {
    @Test
    fun pickingAnIconAndApplyingEnablesItsAlias() {
        // Custom app icons are a server feature: the user's feature flags (the SDK's account data) turn it on.
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        runBlocking {
            val sdk = koin.get<FFIBeeperSdk>()
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"custom-app-icon":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
        }
        val settings = SettingsPageDriver()
        settings.click("App icon")
        assertEquals(listOf(TopLevelSettingsDestination, AppIconPickerDestination), settings.navigation.settingsStack.toList())
        // The page's spinner runs while the icons load, so the waits step frames rather than idling the looper.
        val icon = waitFor(settings) {
            settings.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("DarkIconAlias") == true }
        } ?: throw AssertionError("no icon on the page: ${settings.texts()}")
        icon.config[SemanticsActions.OnClick].action!!.invoke()
        settings.idle()
        settings.click("App icon picker apply")
        val context = ApplicationProvider.getApplicationContext<BooperApplication>()
        val alias = ComponentName(context, "com.fenlavel.chat.booper.DarkIconAlias")
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            waitFor(settings) { context.packageManager.getComponentEnabledSetting(alias).takeIf { it == PackageManager.COMPONENT_ENABLED_STATE_ENABLED } },
        )
    }

    private fun <T> waitFor(settings: SettingsPageDriver, read: () -> T?): T? {
        repeat(100) {
            read()?.let { return it }
            settings.idle()
        }
        return null
    }
}
