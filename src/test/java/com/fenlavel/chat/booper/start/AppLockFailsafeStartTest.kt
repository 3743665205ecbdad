package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/**
 * The lock overlay's failsafe, for a user the system prompt can't let in: eight taps on the lock,
 * two on the label and eight on the lock again unlock the app and turn the app lock off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class AppLockFailsafeStartTest {
    @Test
    fun theFailsafeTapsUnlockAndTurnTheAppLockOff() {
        val settings = SettingsPageDriver()
        awaitUserManagerStart()
        val koin = GlobalContext.get()
        val dataStore = koin.get<BooperDataStore>()
        runBlocking { dataStore.writePref(LabsPrefs.appLock, true, PreferenceScope.GlobalScope) }
        // Robolectric starts no process lifecycle (the app's observer follows it): it is moved as a device moves it.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        settings.idle()
        assertTrue(settings.texts().toString(), "Unlock" in settings.texts())

        fun tapLock() = settings.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Locked") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        repeat(8) { tapLock() }
        repeat(2) { settings.click("Chatbox is locked") }
        repeat(7) { tapLock() }
        settings.idle()
        assertTrue(koin.get<LockStateHolder>().lockStateFlow.value)
        tapLock()
        // The unlock runs once the setting is stored.
        val deadline = System.currentTimeMillis() + 5_000
        while (koin.get<LockStateHolder>().lockStateFlow.value && System.currentTimeMillis() < deadline) settings.idle()
        assertFalse(koin.get<LockStateHolder>().lockStateFlow.value)
        settings.idle()
        assertFalse(settings.texts().toString(), "Unlock" in settings.texts())
        assertFalse(dataStore.getPref(LabsPrefs.appLock, PreferenceScope.GlobalScope))
    }
}
