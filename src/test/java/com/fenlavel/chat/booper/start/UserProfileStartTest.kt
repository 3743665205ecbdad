package com.fenlavel.chat.booper.start

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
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

/**
 * The profile page, opened over the settings list, saves an edited display name: the name is kept
 * as the profile's local echo and its update is queued for the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class UserProfileStartTest {
    @Test
    fun anEditedDisplayNameIsSavedAndQueued() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        settings.navigation.navigateTo(UserProfileDestination, false)
        settings.idle()
        assertEquals(listOf(TopLevelSettingsDestination, UserProfileDestination), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), settings.texts().containsAll(listOf("Profile", "Name")))

        settings.click("Name")
        settings.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Alice Liddell"))
        settings.idle()
        settings.click("Save")

        val dataStore = GlobalContext.get().get<BooperDataStore>()
        val echo = { runBlocking { dataStore.observe(InternalPrefs.userProfileLocalEchoDisplayName, PreferenceScope.Default).first() } }
        val deadline = System.currentTimeMillis() + 5_000
        while (echo() != "Alice Liddell" && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals("Alice Liddell", echo())
        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext<Context>())
            .getWorkInfosForUniqueWork("userProfileDisplayNameWorker").get()
        assertEquals(1, work.size)
    }
}
