package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.BooperDataStore.SwipePreference
import harness.awaitUserManagerStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The preferences page's Swipe left row opens the swipe action choice; the picked action is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SwipePreferenceStartTest {
    @Test
    fun aSwipeActionPickedOnThePreferencesPageIsSaved() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        val dataStore = GlobalContext.get().get<BooperDataStore>()
        settings.click("Preferences")
        settings.click("Swipe left")
        settings.click("Low priority")
        val deadline = System.currentTimeMillis() + 5_000
        while (runBlocking { dataStore.getSwipeLeftPreference().first() } != SwipePreference.LOW_PRIORITY && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(SwipePreference.LOW_PRIORITY, runBlocking { dataStore.getSwipeLeftPreference().first() })
    }
}
