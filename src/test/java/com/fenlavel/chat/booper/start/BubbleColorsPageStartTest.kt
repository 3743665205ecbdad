package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.getContainerScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The themes page's Message bubbles row opens the bubble colours page, whose incoming bubbles' native colours switch
 * is stored in the incoming messages' scope, where the conversation's bubble styles read it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class BubbleColorsPageStartTest {
    @Test
    fun theIncomingNativeColoursSwitchIsStored() {
        val settings = SettingsPageDriver()
        // With no session stored, the start's UserManager wipes the data store: the settings are read after it.
        awaitUserManagerStart()
        val store = GlobalContext.get().get<BooperDataStore>()
        val incoming = PreferenceScope.MessageSenderRole(false, PreferenceScope.GlobalScope.getContainerScope())
        fun native() = runBlocking { store.readFirstPref(AppearancePrefs.MessageBubbleColorPrefs.USE_NATIVE_COLORS, incoming) }
        assertEquals(false, native())
        settings.click("Theme")
        settings.click("Message bubbles")
        assertEquals(
            listOf(TopLevelSettingsDestination, NewAppearanceDestination(null), AdvancedMessageBubbleColorsDestination(null)),
            settings.navigation.settingsStack.toList(),
        )
        // The incoming messages' section comes first.
        settings.click("Use native colors")
        val deadline = System.currentTimeMillis() + 5_000
        while (!native() && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(true, native())
    }
}
