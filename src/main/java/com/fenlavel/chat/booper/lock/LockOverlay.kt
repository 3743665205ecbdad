package com.fenlavel.chat.booper.lock

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs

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
