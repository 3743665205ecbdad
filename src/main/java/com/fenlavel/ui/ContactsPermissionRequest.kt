/*
 * Wraps the permission from state in a one-element array and hands it to markPermissionRequested;
 * it neither checks nor requests the permission itself.
 */
package com.fenlavel.ui

import com.fenlavel.datastore.BooperDataStore
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
suspend fun requestContactsPermission(dataStore: BooperDataStore, state: PermissionState) {
    val permissionList = arrayOf(state.permission)
    dataStore.markPermissionRequested(permissionList)
}
