package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Returns whatever f gives for the requested-permissions key; the result may be null.
 */
fun MutablePreferences.clearRequestedPermissions(): Set<String>? =
    f(BooperDataStore.requestedPermissions)
