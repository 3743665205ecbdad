package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import harness.awaitUserManagerStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings list's Labs row opens the labs page, whose switches are saved to the data store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class LabsSettingsStartTest {
    @Test
    fun aLabsSwitchIsSavedToTheDataStore() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        val dataStore = GlobalContext.get().get<BooperDataStore>()
        val before = dataStore.getPref(LabsPrefs.advancedHapticFeedback, PreferenceScope.GlobalScope)
        settings.click("Labs")
        assertTrue(settings.texts().toString(), "Advanced haptic feedback" in settings.texts())
        settings.click("Advanced haptic feedback")
        val deadline = System.currentTimeMillis() + 5_000
        while (dataStore.getPref(LabsPrefs.advancedHapticFeedback, PreferenceScope.GlobalScope) == before && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(!before, dataStore.getPref(LabsPrefs.advancedHapticFeedback, PreferenceScope.GlobalScope))
    }
}
