/*
 * Runs one of two click actions chosen by kind, casting target and argument to the types that
 * branch needs; a mismatched pair throws ClassCastException when invoked.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PermissionAction(
    val target: Any,
    val kind: Int,
    val argument: Any,
    ) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                // The target must be both a SettingsViewModel2 and a SettingsViewModel; clearing
                // is launched in the view model scope, so invoke returns without waiting for it.
                val viewModel = target as SettingsViewModel2
                val context = argument as Context
                val settingsViewModel = viewModel as SettingsViewModel
                settingsViewModel.viewModelScope.launch { settingsViewModel.clearRequestedPermissions(context) }
            }

            else -> {
                // Hides one flag and shows the other.
                val snackStatus = target as MutableState<Boolean>
                val snackState = argument as MutableState<Boolean>
                snackStatus.value = false
                snackState.value = true
            }
        }
    }
}
