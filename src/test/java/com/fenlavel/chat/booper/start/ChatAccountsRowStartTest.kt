package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.sdk.ForegroundState
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings list's Chat accounts row opens the chat accounts page, which lists the account signed in on this device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatAccountsRowStartTest {
    @Test
    fun theChatAccountsRowOpensThePageWithTheDevicesAccount() {
        awaitUserManagerStart()
        val sdk = GlobalContext.get().get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            // The server's feature flags enable the SDK stand-in's local-dummy bridge, where carol signs in.
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"bridge:local-dummy":true}}}""")
            GlobalContext.get().get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            sdk.onAppResumed(ForegroundState.AppTag, true)
            sdk.startLoginProcess("local-dummy", "password", null, false)
            sdk.submitUserInput("local-dummy", "local-dummy.enter_credentials", mapOf("username" to "carol", "password" to "hunter2"))
        }
        val settings = SettingsPageDriver()
        settings.click("Chat accounts")
        val deadline = System.currentTimeMillis() + 10_000
        while ("carol" !in settings.texts() && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(listOf(TopLevelSettingsDestination, ChatAccountsDestination()), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), settings.texts().containsAll(listOf("Add account", "carol")))
    }
}
