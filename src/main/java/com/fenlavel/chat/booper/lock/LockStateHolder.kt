package com.fenlavel.chat.booper.lock

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LockStateHolder(
    val dataStore: BooperDataStore
) {
    /**
     * Seeded from the global appLock preference at construction; locked again on each resume
     * (AppLifecycleObserver) and unlocked when the preference is turned off while started.
     */
    val lockState = MutableStateFlow(
        dataStore.getPref(
            pref = LabsPrefs.appLock,
            scope = PreferenceScope.GlobalScope
        )
    )
    /**
     * Read-only view for collectors.
     */
    val lockStateFlow: StateFlow<Boolean> = lockState.asStateFlow()

    private var prefJob: Job? = null

    /** While the app is in the foreground: turning the app lock off unlocks. */
    fun start(context: Context) {
        prefJob?.cancel()
        prefJob = CoroutineScope(Dispatchers.Default).launch {
            dataStore.observe(LabsPrefs.appLock, PreferenceScope.GlobalScope).collect { enabled ->
                if (!enabled) lockState.value = false
            }
        }
    }

    fun shutdown() {
        prefJob?.cancel()
        prefJob = null
    }
}
