package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Returns whatever remove gives for the requested-permissions key; the result may be null.
 */
fun MutablePreferences.clearRequestedPermissions(): Set<String>? =
    remove(BooperDataStore.requestedPermissions)
