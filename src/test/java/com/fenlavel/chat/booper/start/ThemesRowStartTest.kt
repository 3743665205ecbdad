package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import harness.awaitUserManagerStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings list's Theme row opens the themes page, where a chosen theme is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ThemesRowStartTest {
    @Test
    fun theThemeRowOpensTheThemesPageAndAChosenThemeIsStored() {
        val settings = SettingsPageDriver()
        // With no session stored, the start's UserManager wipes the data store: the settings are read after it.
        awaitUserManagerStart()
        val store = GlobalContext.get().get<BooperDataStore>()
        fun theme() = runBlocking { store.prefFlow(AppearancePrefs.appColorTheme, PreferenceScope.GlobalScope).first() }
        assertEquals(5, theme())
        settings.click("Theme")
        assertTrue(settings.texts().toString(), settings.texts().containsAll(listOf("App theme", "Dynamic colours", "Message bubbles")))
        settings.click("Dynamic colours")
        val deadline = System.currentTimeMillis() + 5_000
        while (theme() != 3 && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(3, theme())
    }
}
