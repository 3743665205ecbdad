package com.fenlavel.chat.booper.lock

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LockStateHolder(
    private val dataStore: BooperDataStore
) {
    /**
     * Seeded once from the global appLock preference at construction; nothing here updates it
     * afterwards.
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
}
