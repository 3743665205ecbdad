/*
 * Records requested permissions in a preferences edit.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/** Mutates the preferences block committed by [BooperDataStore.markPermissionRequested]. */
private fun MutablePreferences.applyPermissionRequested(permissions: Array<out String>) {
    // Copies the stored set or starts empty, then merges; {A} plus [A, B] gives {A, B}.
    this[BooperDataStore.requestedPermissions] =
        (this[BooperDataStore.requestedPermissions]?.toMutableSet() ?: mutableSetOf()).also {
            it.addAll(permissions)
        }
}
