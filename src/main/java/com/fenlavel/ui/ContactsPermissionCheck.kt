/*
 * If the single permission in state is already granted, calls onHandled and stops. Otherwise it
 * stores in wasPermissionRequested whether the data store has a past request for that permission.
 * It calls requestPermission only when no rationale is due and no past request exists.
 */
package com.fenlavel.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.datastore.BooperDataStore
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
suspend fun checkContactsPermission(
    state: PermissionState,
    onHandled: () -> Unit,
    dataStore: BooperDataStore,
    shouldShowRationale: Boolean,
    requestPermission: () -> Unit,
    wasPermissionRequested: MutableState<Boolean>,
) {
    if (state.status.isGranted) {
        onHandled()
        return
    }
    wasPermissionRequested.value = dataStore.hasRequestedPermission(arrayOf(state.permission))
    if (!shouldShowRationale && !wasPermissionRequested.value) requestPermission()
}
