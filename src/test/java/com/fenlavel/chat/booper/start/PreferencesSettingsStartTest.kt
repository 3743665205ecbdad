package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.BooperDataStore.NotificationActionPreference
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
 * The settings list's Preferences row opens the preferences page, whose notification action choice
 * is saved to the data store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class PreferencesSettingsStartTest {
    @Test
    fun aNotificationActionPickedOnThePreferencesPageIsSaved() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        val dataStore = GlobalContext.get().get<BooperDataStore>()
        assertEquals(NotificationActionPreference.MUTE, runBlocking { dataStore.getNotificationAction() })
        settings.click("Preferences")
        assertTrue(settings.texts().toString(), settings.texts().containsAll(listOf("Notification action", "Archive", "Mute", "Nothing")))
        settings.click("Archive")
        val deadline = System.currentTimeMillis() + 5_000
        while (runBlocking { dataStore.getNotificationAction() } != NotificationActionPreference.ARCHIVE && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(NotificationActionPreference.ARCHIVE, runBlocking { dataStore.getNotificationAction() })
    }
}
