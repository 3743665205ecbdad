package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import harness.awaitUserManagerStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The storage page's local bridge media deletion switch stores the setting once its question is confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class StorageMediaDeletionStartTest {
    @Test
    fun turningOnLocalBridgeMediaDeletionIsStoredOnceConfirmed() {
        val settings = SettingsPageDriver()
        // With no session stored, the start's UserManager wipes the data store: the setting is read after it.
        awaitUserManagerStart()
        val store = GlobalContext.get().get<BooperDataStore>()
        fun stored() = runBlocking { store.prefFlow(AppPrefs.allowLocalBridgeMediaDeletion, PreferenceScope.GlobalScope).first() }
        assertFalse(stored())
        settings.click("Storage")
        settings.click("Allow local bridge media deletion")
        settings.click("OK")
        val deadline = System.currentTimeMillis() + 5_000
        while (!stored() && System.currentTimeMillis() < deadline) settings.idle()
        assertTrue(stored())
    }
}
