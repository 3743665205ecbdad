/*
 * Drives the gallery storage permission flow through a shared StorageRequestState:
 * requestStoragePermission chooses between granting, showing the dialog, denying or launching the
 * system request, and StoragePermissionDialog composes the alert while showPermissionAlert is
 * true.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi

/**
 * Composable dialog asking the user to grant storage permission,
 * shown while [StorageRequestState.showPermissionAlert] is set.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun StoragePermissionDialog(state: StorageRequestState) {
    val context = LocalContext.current
    // Nothing composes while the alert flag is false.
    if (!state.showPermissionAlert.value) return
    val showRationale = state.storagePermissionState.shouldShowRationale
    // The message wording follows whether Accompanist says a rationale should be shown.
    val message = if (showRationale) {
        stringResource(R.string.dialog_request_gallery_storage_access_with_rationale)
    } else {
        stringResource(R.string.dialog_request_gallery_storage_access)
    }
    // Dismissing clears the alert flag, which removes the dialog on the next composition.
    AlertDialog(
        onDismissRequest = { state.showPermissionAlert.value = false },
        confirmButton = { AttachmentPreviewLambda(state, context, showRationale)(currentComposer, 0) },
        text = { Text(message) },
    )
}

/**
 * Requests storage permission. When a rationale is needed, either shows the
 * permission dialog or calls [StorageRequestState.onDeny].
 */
@OptIn(ExperimentalPermissionsApi::class)
fun requestStoragePermission(
    state: StorageRequestState,
    showRationaleDialog: Boolean
) {
    val showPermissionAlert = state.showPermissionAlert
    val permissionState = state.storagePermissionState

    // Already granted: onGrant runs, and neither a dialog nor a request follows.
    if (permissionState.allPermissionsGranted) {
        state.onGrant.invoke()
        return
    }

    // When a rationale is due, the caller's flag picks between the dialog and onDeny; neither
    // branch launches the system request.
    if (permissionState.shouldShowRationale) {
        if (showRationaleDialog) {
            showPermissionAlert.value = true
            return
        } else {
            state.onDeny.invoke()
            return
        }
    }

    // Otherwise the dialog flag is cleared and permissionRequested is set before the system prompt
    // launches.
    showPermissionAlert.value = false
    state.permissionRequested.value = true
    permissionState.launchMultiplePermissionRequest()
}
