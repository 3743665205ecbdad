/*
 * Offers a restart once an update is ready to install. It shows an indefinite snackbar with a
 * restart action and reports the user's choice to the shared view model.
 */
package com.fenlavel.chat.booper.inbox.view

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import com.fenlavel.android.R
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.shared.UpdateStatus

internal suspend fun showUpdateReadySnackbar(
    metaInfo: State<UpdateStatus>,
    snackbarHost: SnackbarHostState,
    context: Context,
    sharedViewModel: SharedViewModel,
) {
    // The status is read once when this runs. Any other status returns without showing anything.
    if (metaInfo.value is UpdateStatus.UpdateReadyToInstall) {
        // showSnackbar suspends until the action is pressed or the snackbar is dismissed.
        // Indefinite keeps it on screen until one of those happens.
        val result =
            snackbarHost.showSnackbar(
                message = context.getString(R.string.snack_new_app_version_downloaded),
                actionLabel = context.getString(R.string.action_restart),
                duration = SnackbarDuration.Indefinite,
            )
        when (result) {
            // Pressing the action starts the restart path, while any dismissal is reported as a
            // cancel.
            SnackbarResult.ActionPerformed -> sharedViewModel.onUpgradeRestartClicked()
            SnackbarResult.Dismissed -> sharedViewModel.onUpgradeSnackbarCancelled()
        }
    }
}
