package com.fenlavel.chat.booper.start

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.lock.LockStateHolder
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt

/** With the app lock on, a resumed app shows its lock overlay, and the system prompt's success unlocks it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class AppUnlockStartTest {
    @Test
    fun theSystemPromptsSuccessUnlocksTheApp() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        val koin = GlobalContext.get()
        runBlocking { koin.get<BooperDataStore>().writePref(LabsPrefs.appLock, true, PreferenceScope.GlobalScope) }
        // Robolectric starts no process lifecycle (the app's observer follows it): it is moved as a device moves it.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.RESUMED
        settings.idle()
        assertTrue(settings.texts().toString(), "Unlock" in settings.texts())

        // The overlay asked the system prompt as it showed; the user authenticates.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settings.idle()
        assertFalse(koin.get<LockStateHolder>().lockStateFlow.value)
        assertFalse(settings.texts().toString(), "Unlock" in settings.texts())
    }
}
