package com.fenlavel.chat.booper.lock

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clears the global app lock before reporting success, so it stays off afterwards.
 */
private suspend fun onIconTap(
    dataStore: BooperDataStore,
    onUnlockSuccess: () -> Unit
) {
    dataStore.writePref(
        LabsPrefs.appLock,
        value = false,
        scope = PreferenceScope.GlobalScope
    )
    onUnlockSuccess()
}

/** The failsafe's last icon tap: the unlock (the app lock turned off) runs in the overlay's scope. */
fun launchIconTapUnlock(scope: CoroutineScope, dataStore: BooperDataStore, onUnlockSuccess: () -> Unit) {
    scope.launch { onIconTap(dataStore, onUnlockSuccess) }
}
