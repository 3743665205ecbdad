package com.fenlavel.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.datastore.BooperDataStore
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import java.util.Arrays

@OptIn(ExperimentalPermissionsApi::class)
suspend fun checkMultiplePermissions(
    state: MultiplePermissionsState,
    partialGrantedIsEnough: Boolean,
    onHandled: () -> Unit,
    allowsRepeatedRequest: Boolean,
    dataStore: BooperDataStore,
    permissions: Array<String>,
    shouldShowRationale: Boolean,
    requestPermission: () -> Unit,
    wasPermissionRequested: MutableState<Boolean>,
) {
    // partialGrantedIsEnough goes to shouldShowRationale (the granted check); once that passes, nothing is stored or
    // requested.
    if (state.shouldShowRationale(partialGrantedIsEnough)) {
        onHandled()
        return
    }
    // With repeated requests allowed, the stored request flag is ignored.
    val flag = !allowsRepeatedRequest && dataStore.hasRequestedPermission(Arrays.copyOf(permissions, permissions.size))
    wasPermissionRequested.value = flag
    // Without a rationale due, repeated requests allowed means the request always fires.
    if (!shouldShowRationale && !wasPermissionRequested.value) requestPermission()
}
