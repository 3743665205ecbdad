package com.fenlavel.chat.booper.start

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import harness.awaitUserManagerStart
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The labs page's App lock switch is stored, and once the app comes back to the foreground its lock overlay shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class AppLockStartTest {
    @Test
    fun turningOnTheAppLockLocksTheAppOnItsNextResume() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        // Robolectric starts no process lifecycle (the app's observer follows it): it is moved as a device moves it.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.RESUMED
        val dataStore = GlobalContext.get().get<BooperDataStore>()
        settings.click("Labs")
        settings.click("App lock")
        val deadline = System.currentTimeMillis() + 5_000
        while (!dataStore.getPref(LabsPrefs.appLock, PreferenceScope.GlobalScope) && System.currentTimeMillis() < deadline) settings.idle()
        assertTrue(dataStore.getPref(LabsPrefs.appLock, PreferenceScope.GlobalScope))
        assertFalse(settings.texts().toString(), "Unlock" in settings.texts())

        // The app goes to the background and comes back.
        listOf(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME).forEach(process::handleLifecycleEvent)
        settings.idle()
        assertTrue(settings.texts().toString(), "Unlock" in settings.texts())
    }
}
