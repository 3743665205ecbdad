package com.fenlavel.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.datastore.BooperDataStore
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Shows a dialog asking the user for the permissions of [state]. While the OS still shows a
 * rationale, the dialog launches the system request; otherwise it offers to open the app's
 * settings. [onHandled] is called once the request has been dealt with.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MultiplePermissionRequestHandler(
    title: String,
    supportingTextWithoutRationale: String,
    supportingTextWithRationale: String,
    state: MultiplePermissionsState,
    shouldLaunch: Boolean,
    onHandled: () -> Unit
) {
    val context = LocalContext.current
    val dataStore = koinInject<BooperDataStore>()
    val coroutineScope = rememberCoroutineScope()

    // Kept across recompositions and set only by the launch effect below. It turns the settings
    // prompt on when the system request would not be shown again.
    val shouldShowNoRationaleContent = remember { mutableStateOf(false) }

    val hasRationale = state.shouldShowRationale

    val permissions =
        state.permissions.map { it.permission }.toTypedArray()

    // The request is recorded on a coroutine so the launch is not held up by the data store write.
    // onHandled runs as soon as the system request starts, not after the user answers.
    val launchRequest: () -> Unit = {
        coroutineScope.launch {
            dataStore.markPermissionRequested(permissions)
        }
        state.launchMultiplePermissionRequest()
        onHandled()
    }

    // Decides once, on first composition, whether the request is already done, should be
    // launched right away, or has to fall back to the settings prompt.
    LaunchedEffect(Unit) {
        when {
            // The extension returns true only when every permission is already granted, so there
            // is nothing to ask.
            state.shouldShowRationale(shouldCheckAll = false) -> onHandled()
            // The request is not launched here in this case. It waits for the user to press the
            // dialog button.
            !shouldLaunch || hasRationale -> Unit
            // If these permissions were asked for before and no rationale is shown, the settings
            // prompt is offered instead of asking again.
            dataStore.hasRequestedPermission(permissions) -> {
                shouldShowNoRationaleContent.value = true
            }
            else -> launchRequest()
        }
    }

    // If everything is already granted, nothing is drawn.
    if (state.shouldShowRationale(shouldCheckAll = false)) {
        return
    }

    // Without a rationale, nothing is shown until the launch effect has chosen the settings
    // prompt.
    if (!hasRationale && !shouldShowNoRationaleContent.value) {
        return
    }

    val actionLabel = if (hasRationale) {
        stringResource(R.string.action_continue)
    } else {
        stringResource(R.string.action_open_settings)
    }

    val modalContent = if (hasRationale) {
        supportingTextWithRationale
    } else {
        supportingTextWithoutRationale
    }

    AlertDialog(
        onDismissRequest = onHandled,
        confirmButton = {
            TextButton(
                onClick = {
                    if (hasRationale) {
                        launchRequest()
                    } else {
                        // This opens this app's details page in system settings. The result is not
                        // observed, so the request is treated as handled at once.
                        context.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.packageName, null)
                            )
                        )
                        onHandled()
                    }
                }
            ) {
                Text(actionLabel)
            }
        },
        dismissButton = {
            TextButton(onClick = onHandled) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Text(title) },
        text = { Text(modalContent) },
        containerColor = MaterialTheme.colorScheme.surface
    )
}

/**
 * Returns true when all permissions are granted or, if [shouldCheckAll] is set, when at least
 * one of them is granted.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun MultiplePermissionsState.shouldShowRationale(
    shouldCheckAll: Boolean
): Boolean = when {
    // When everything is granted, this is true whatever shouldCheckAll is. When shouldCheckAll is
    // false, only that case counts.
    allPermissionsGranted -> true
    shouldCheckAll &&
            permissions.any { it.status.isGranted } -> true

    else -> false
}
