/*
 * Shows an explainer dialog for the contacts permission, or nothing. On first composition it
 * builds a remembered request action and runs checkContactsPermission once, passing it that action
 * and the alreadyDisplaying flag. Each composition then decides what to show: nothing if the
 * permission is granted, a rationale dialog whose confirm button starts the in-app request, or a
 * dialog whose confirm button opens the app's system settings page. Dismissing, Cancel and the
 * settings path all end in onHandled, so the caller owns removing this handler.
 */
package com.fenlavel.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.datastore.BooperDataStore
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import org.koin.compose.koinInject

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ContactsPermissionRequestHandler(
    permissionState: PermissionState,
    onHandled: () -> Unit,
) {
    val context = LocalContext.current
    val dataStore: BooperDataStore = koinInject()
    val coroutineScope = rememberCoroutineScope()
    // Remembered state survives recompositions, and the read of .value below subscribes to it. A
    // later change to the flag recomposes this function and can make the settings dialog appear.
    val alreadyDisplaying = remember { mutableStateOf(false) }
    // This is re-read on every composition, so the dialog text and button follow the current
    // status.
    val showPermissionRequestRationale = permissionState.status.shouldShowRationale
    // Only these three values are keys. onHandled is not, so the remembered action keeps the
    // onHandled from the composition that created it.
    val onShowPermissionRequestNative = remember(
        coroutineScope,
        dataStore,
        permissionState,
    ) {
        ContactsPermissionAction(coroutineScope, permissionState, onHandled, dataStore)
    }
    // A Unit key runs this block once while the composable stays in composition. It sees the
    // rationale value read on that first pass, not later ones.
    LaunchedEffect(Unit) {
        checkContactsPermission(
            state = permissionState,
            onHandled = onHandled,
            dataStore = dataStore,
            shouldShowRationale = showPermissionRequestRationale,
            requestPermission = { onShowPermissionRequestNative() },
            wasPermissionRequested = alreadyDisplaying,
        )
    }
    // Returning early emits no dialog at all.
    if (permissionState.status.isGranted) return
    // Not granted, no rationale due and the flag false gives no dialog. If the flag is true
    // instead, the advanced explainer with the open-settings button is shown.
    if (!showPermissionRequestRationale && !alreadyDisplaying.value) return
    val explainerText = stringResource(
        if (showPermissionRequestRationale) {
            R.string.dialog_request_contacts_permission_explainer
        } else {
            R.string.dialog_request_contacts_permission_advanced_explainer
        }
    )
    val confirmButtonText = stringResource(
        if (showPermissionRequestRationale) R.string.action_continue else R.string.action_open_settings
    )
    // Tapping outside or pressing back only calls onHandled. The dialog stays until the caller
    // removes this composable.
    AlertDialog(
        onDismissRequest = onHandled,
        confirmButton = {
            TextButton(
                onClick = {
                    if (showPermissionRequestRationale) {
                        // onHandled is not called here directly; the action was built with it.
                        onShowPermissionRequestNative()
                    } else {
                        // The permission can no longer be requested in-app, so send the user to the app's settings page
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null),
                            )
                        )
                        // Called right after launching settings. Whatever the user changes there
                        // is not observed by this code.
                        onHandled()
                    }
                },
                content = { Text(text = confirmButtonText) },
            )
        },
        dismissButton = {
            DismissButtonContent(onDismiss = onHandled)
        },
        title = {
            Icon(
                imageVector = Icons.Outlined.Person,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        },
        text = {
            Text(text = explainerText)
        },
        containerColor = MaterialTheme.colorScheme.surface,
    )
}

/** The explainer's dismiss button: Cancel, as MultiplePermissionRequestHandler's dialog dismisses. */
@Composable
private fun DismissButtonContent(onDismiss: () -> Unit) {
    // Uses the platform's own cancel string, so no app string resource is needed.
    TextButton(onClick = onDismiss) {
        Text(stringResource(android.R.string.cancel))
    }
}
