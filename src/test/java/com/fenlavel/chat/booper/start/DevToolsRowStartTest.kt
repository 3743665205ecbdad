package com.fenlavel.chat.booper.start

import app.chat.WhoAmI
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings list shows its developer tools row to an internal user only (the account's release
 * channel), and the row opens the dev tools page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class DevToolsRowStartTest {
    @Test
    fun anInternalUsersSettingsListOpensTheDevTools() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        assertFalse(settings.texts().toString(), "Developer tools" in settings.texts())

        runBlocking { GlobalContext.get().get<WhoAmIProvider>().cacheWhoAmI(WhoAmI(WhoAmI.User(), WhoAmI.UserInfo(channel = "INTERNAL"))) }
        settings.idle()
        settings.click("Developer tools")
        assertEquals(listOf(TopLevelSettingsDestination, DevToolsDestination), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), "Force sync" in settings.texts())
    }
}
