/*
 * Drives a READ_CONTACTS permission flow in Compose. contactRequestState remembers the shared
 * flags, the contact id and the permission handle. requestContactsPermission then picks one of
 * three paths: succeed at once, show the rationale dialog, or launch the system prompt.
 * ContactsPermissionRequestDialog draws that dialog and finishes a pending request once the grant
 * arrives, so it has to be in composition for that to happen. The flags are MutableState, so
 * writes from the non-composable request function recompose the dialog.
 */
package com.fenlavel.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

// region Contact Request State
data class ContactRequestState @OptIn(ExperimentalPermissionsApi::class) constructor(
    val showSettings: MutableState<Boolean>,
    val showRationale: MutableState<Boolean>,
    val currentContactId: MutableIntState,
    val permissionState: PermissionState,
    val onSuccess: (Int) -> Unit,
)
// endregion === Contact Request State ===

// region Permission Not Granted Dialog
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ContactsPermissionRequestDialog(
    state: ContactRequestState,
) {
    val context = LocalContext.current
    /**
     * Separate from state.permissionState, though both track READ_CONTACTS; this one's status
     * picks the dialog text and keys the effect below.
     */
    val readContactsPermissionState = rememberPermissionState(android.Manifest.permission.READ_CONTACTS)

    if (state.showRationale.value) {
        // The same flag picks both the message and the button label, so the two always match.
        val rationale = readContactsPermissionState.status.shouldShowRationale
        val text = if (rationale)
            stringResource(R.string.access_contacts_accepted)
        else
            stringResource(R.string.access_contacts_not_accepted)
        AlertDialog(
            onDismissRequest = {
                state.showRationale.value = false
            },
            confirmButton = {
                Button(onClick = {
                    state.showRationale.value = false
                    // Opens the app's system settings page so the permission can be granted there
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The package scheme with this app's package name opens the settings
                        // screen on this app's own details page.
                        data = Uri.fromParts("package", context.packageName, null)
                        addCategory(Intent.CATEGORY_DEFAULT)
                        // NEW_TASK lets the screen start from a context that may not be an
                        // Activity; the next two flags keep it out of the back stack and recents.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }
                    context.startActivity(intent)
                }) {
                    Text(
                        text = if (rationale)
                            stringResource(R.string.open_permission_settings)
                        else
                            stringResource(R.string.open_permission_settings_not_accepted)
                    )
                }
            },
            text = {
                Text(text)
            },
        )
    }
    // Delivers the pending request once the permission is granted, otherwise clears it
    LaunchedEffect(readContactsPermissionState.status.isGranted) {
        // Runs on first composition and whenever the grant flips. For example, a grant that
        // arrives after requestContactsPermission set showSettings calls onSuccess with
        // currentContactId, which that function had set to 0.
        if (readContactsPermissionState.status.isGranted && state.showSettings.value) {
            state.onSuccess(state.currentContactId.value)
        } else {
            // This handles a denial, and on first composition without a grant it also clears any
            // leftover showSettings.
            state.showSettings.value = false
        }
    }
}
// endregion === Permission Not Granted Dialog ===

// region Contact Request State Remember
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun contactRequestState(onGrant: (Int) -> Unit): ContactRequestState {
    val showPermissionRequestForSettings = remember { mutableStateOf(false) }
    val showRationale = remember { mutableStateOf(false) }
    // Starts at 0, the same id that requestContactsPermission resets it to on every call.
    val contactId = remember { mutableIntStateOf(0) }
    // requestContactsPermission reads this handle's status and launches the system prompt from it.
    val permissionState = rememberPermissionState(android.Manifest.permission.READ_CONTACTS)
    return ContactRequestState(
        showSettings = showPermissionRequestForSettings,
        showRationale = showRationale,
        currentContactId = contactId,
        permissionState = permissionState,
        onSuccess = onGrant,
    )
}
// endregion === Contact Request State Remember ===

// region Request Contact Permission
@OptIn(ExperimentalPermissionsApi::class)
fun requestContactsPermission(
    state: ContactRequestState,
    onGrant: () -> Unit = {},
) {
    // Every request uses id 0, so the delayed onSuccess in the dialog's effect also receives 0.
    state.currentContactId.value = 0

    val permissionState = state.permissionState
    if (permissionState.status.isGranted) {
        // Already granted: succeeds at once with 0, shows neither dialog, then runs the caller's
        // extra callback.
        state.onSuccess(0)
        onGrant()
    } else if (permissionState.status.shouldShowRationale) {
        // Shows the dialog, which sends the user to app settings instead of prompting again.
        state.showRationale.value = true
    } else {
        state.showRationale.value = false
        // Set before launching so the dialog's effect can tell that a later grant belongs to this
        // request.
        state.showSettings.value = true
        permissionState.launchPermissionRequest()
    }
}
// endregion === Request Contact Permission ===
