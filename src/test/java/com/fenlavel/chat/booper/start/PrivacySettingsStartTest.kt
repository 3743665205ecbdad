package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The privacy page's usage data switch, opened from the settings list, is saved to the data store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class PrivacySettingsStartTest {
    @Test
    fun turningOffUsageDataSharingIsSaved() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        val dataStore = GlobalContext.get().get<BooperDataStore>()
        settings.click("Privacy and security")
        val switch = { settings.nodes().single { it.config.contains(SemanticsProperties.ToggleableState) } }
        assertEquals(ToggleableState.On, switch().config[SemanticsProperties.ToggleableState])

        switch().config[SemanticsActions.OnClick].action!!.invoke()
        val deadline = System.currentTimeMillis() + 5_000
        while (runBlocking { dataStore.areDiagnosticsEnabled() } && System.currentTimeMillis() < deadline) settings.idle()
        assertFalse(runBlocking { dataStore.areDiagnosticsEnabled() })
        settings.idle()
        assertEquals(ToggleableState.Off, switch().config[SemanticsProperties.ToggleableState])
    }
}
