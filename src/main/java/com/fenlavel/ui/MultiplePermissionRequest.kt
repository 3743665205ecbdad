/*
 * Passes a fresh copy of the permissions array to markPermissionRequested, never the caller's
 * array itself.
 */
package com.fenlavel.ui

import com.fenlavel.datastore.BooperDataStore
import java.util.Arrays

suspend fun requestMultiplePermissions(
    dataStore: BooperDataStore,
    permissions: Array<String>,
) {
    dataStore.markPermissionRequested(Arrays.copyOf(permissions, permissions.size))
}
