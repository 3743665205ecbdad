package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.NotificationKeywordsDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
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
 * While the labs' notification keywords setting is on, the preferences page opens the notification keywords page,
 * where an added keyword is saved to the data store and listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class NotificationKeywordsStartTest {
    @Test
    fun anAddedNotificationKeywordIsSavedToTheDataStore() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        val dataStore = GlobalContext.get().get<BooperDataStore>()
        runBlocking { dataStore.writePref(LabsPrefs.notificationKeywords, true, PreferenceScope.GlobalScope) }
        settings.click("Preferences")
        settings.click("Notification keywords")
        assertEquals(NotificationKeywordsDestination, settings.navigation.settingsStack.last())
        settings.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("lunch"))
        settings.idle()
        settings.click("Add")
        val deadline = System.currentTimeMillis() + 5_000
        while ("lunch" !in runBlocking { dataStore.loadNotificationKeywords() } && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(setOf("lunch"), runBlocking { dataStore.loadNotificationKeywords() })
        // The page lists the saved keyword once it has recomposed.
        while ("lunch" !in settings.texts() && System.currentTimeMillis() < deadline) settings.idle()
        assertTrue(settings.texts().toString(), "lunch" in settings.texts())
    }
}
