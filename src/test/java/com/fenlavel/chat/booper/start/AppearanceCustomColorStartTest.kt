package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import harness.awaitUserManagerStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The appearance page's custom colour: the picker's colour, once confirmed, is stored and becomes the app's theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class AppearanceCustomColorStartTest {
    @Test
    fun aConfirmedCustomColourIsStoredAsTheTheme() {
        val settings = SettingsPageDriver()
        // With no session stored, the start's UserManager wipes the data store: the settings are written after it.
        awaitUserManagerStart()
        val store = GlobalContext.get().get<BooperDataStore>()
        fun theme() = runBlocking { store.prefFlow(AppearancePrefs.appColorTheme, PreferenceScope.GlobalScope).first() }
        fun hex() = runBlocking { store.prefFlow(AppearancePrefs.customColorHex, PreferenceScope.GlobalScope).first() }
        runBlocking { store.writePref(AppearancePrefs.customColorHex, "FF000000", PreferenceScope.GlobalScope) }
        assertNotEquals(4, theme())
        settings.click("Appearance")
        settings.click("Custom color")
        // The picker starts from the theme's primary colour.
        settings.click("OK")
        val deadline = System.currentTimeMillis() + 5_000
        while ((theme() != 4 || hex() == "FF000000") && System.currentTimeMillis() < deadline) settings.idle()
        // The custom colour theme, the fifth.
        assertEquals(4, theme())
        assertNotEquals("FF000000", hex())
        assertEquals(listOf("Appearance"), settings.texts().filter { it == "Appearance" || it == "Pick a color" })
    }
}
