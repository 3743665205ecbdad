/*
 * Asks for the media-read permission and, when a rationale applies, shows a dialog that can send
 * the user to this app's settings page. storageRequestState builds the shared state: two
 * remembered flags plus an Accompanist multiple-permission state whose result callback routes to
 * onGrant or onDeny. A click handler passes that state to onRequestPermissionClick, which grants
 * at once, raises the dialog flag, denies, or launches the system request.
 * StoragePermissionRequestDialog reads the same dialog flag, renders only while it is true, and
 * clears it on dismiss or confirm.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlavel.conversation.R
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun StoragePermissionRequestDialog(storagePermissionState: StorageRequestState) {
    val showDialog = storagePermissionState.showPermissionAlert

    // The flag is MutableState read during composition, so when onRequestPermissionClick sets it
    // true, this composable recomposes and the dialog appears.
    if (!showDialog.value) return

    val context = LocalContext.current

    val storagePermissionRequest = storagePermissionState.storagePermissionState
    val shouldShowRationale = storagePermissionRequest.shouldShowRationale

    // Accompanist reports shouldShowRationale as true after an earlier denial when the system
    // would still let the app ask again, so the message differs from the first-request case.
    val permissionActionText = if (shouldShowRationale) {
        stringResource(R.string.permission_storage_required)
    } else {
        stringResource(R.string.settings_permission_text)
    }

    AlertDialog(
        onDismissRequest = {
            showDialog.value = false
        },
        confirmButton = {
            TextButton(
                onClick = {
                    showDialog.value = false

                    // Opens this app's details page in the system settings
                    val storageSettingsIntent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The "package" scheme with this app's package name makes settings
                            // open this app's own details page rather than a general list.
                            data = Uri.fromParts("package", context.packageName, null)
                            addCategory(Intent.CATEGORY_DEFAULT)
                            // NEW_TASK lets startActivity work even when LocalContext is not an
                            // Activity; NO_HISTORY drops the settings screen once the user leaves
                            // it.
                            addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,
                            )
                        }

                    context.startActivity(storageSettingsIntent)
                },
            ) {
                Text(
                    text = if (!shouldShowRationale) {
                        stringResource(R.string.permission_go_to_games)
                    } else {
                        stringResource(R.string.permission_go_to_settings)
                    },
                )
            }
        },
        text = { Text(text = permissionActionText) },
    )
}

// Calls the grant callback, shows the settings dialog, calls the deny callback or launches the storage permission request, depending on the current permission state
@OptIn(ExperimentalPermissionsApi::class)
internal fun onRequestPermissionClick(
    storagePermissionState: StorageRequestState,
    showLauncherIfDenied: Boolean,
) {
    val storageRequestPermission = storagePermissionState.storagePermissionState
    when {
        // Granted is checked first, so a user who already has access never sees the dialog or a
        // system prompt.
        storageRequestPermission.allPermissionsGranted -> storagePermissionState.onGrant()
        // With showLauncherIfDenied false, the denial is reported through onDeny and no UI is
        // shown.
        storageRequestPermission.shouldShowRationale -> if (showLauncherIfDenied) {
            storagePermissionState.showPermissionAlert.value = true
        } else {
            storagePermissionState.onDeny()
        }
        else -> {
            // This branch covers the first request; the outcome arrives later through the
            // permissionResult callback built in storageRequestState.
            storagePermissionState.showPermissionAlert.value = false
            storagePermissionState.permissionRequested.value = true
            storageRequestPermission.launchMultiplePermissionRequest()
        }
    }
}

// Remembers the storage permission state for the media permissions that apply to the running Android version
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun storageRequestState(
    onGrant: () -> Unit,
    onDeny: () -> Unit = {},
): StorageRequestState {
    // Both flags are remembered, so they survive recomposition and each call site gets its own
    // pair.
    val requestedState = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    // On API 33 and up the request covers images and video together; on older versions it is the
    // single READ_EXTERNAL_STORAGE permission.
    val storageRequests: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO,
        )
    } else {
        listOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    }
    // Keyed on both callbacks, so passing new lambdas rebuilds the handler instead of keeping the
    // old ones.
    val permissionResult: (Map<String, Boolean>) -> Unit = remember(onGrant, onDeny) {
        { result ->
            if (result.isNotEmpty()) {
                // Every entry must be true: for example, images granted and video denied still
                // calls onDeny.
                if (result.all { permission -> permission.value == true }) {
                    onGrant()
                } else {
                    onDeny()
                }
            } else {
                // An empty result map means the request was interrupted and nothing was granted,
                // so onDeny runs.
                onDeny()
            }
        }
    }
    return StorageRequestState(
        requestedState,
        showDialog,
        rememberMultiplePermissionsState(
            storageRequests,
            permissionResult,
        ),
        onGrant,
        onDeny,
    )
}
