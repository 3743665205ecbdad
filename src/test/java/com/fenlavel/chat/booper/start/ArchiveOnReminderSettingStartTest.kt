package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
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
 * The preferences page's archive-on-reminder switch: the choice is stored where the reminder dialog reads it
 * (the data store) and synced to the account's reminder settings (account data).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ArchiveOnReminderSettingStartTest {
    @Test
    fun theArchiveOnReminderSwitchIsStoredAndSynced() {
        awaitUserManagerStart()
        val sdk = GlobalContext.get().get<FFIBeeperSdk>()
        val dataStore = GlobalContext.get().get<BooperDataStore>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
        }
        val settings = SettingsPageDriver()
        fun stored() = runBlocking { dataStore.readFirstPref(AppPrefs.archiveOnReminderSet, PreferenceScope.GlobalScope) }
        fun synced() = runBlocking { runCatching { sdk.getAccountData("com.fenlavel.reminder_settings") }.getOrNull() }
        assertEquals(false, stored())
        settings.click("Preferences")
        settings.click("Archive on reminder set")
        val deadline = System.currentTimeMillis() + 5_000
        while ((!stored() || synced() == null) && System.currentTimeMillis() < deadline) settings.idle()
        assertTrue(stored())
        assertEquals("""{"archive_on_reminder_set":true}""", synced()?.filterNot { it.isWhitespace() })
    }
}
