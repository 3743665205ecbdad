/*
 * Decides how a local-signal setting change is accepted. A local signal shows the warning and
 * defers accept; otherwise it logs out of the local bridge and accepts at once.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

internal class LabsLocalSignalAccept(
    private val showLocalSignalWarning: MutableState<Boolean>,
    private val localSignalWarningCallback: MutableState<(() -> Unit)?>,
    private val settingsViewModel: SettingsViewModel,
) : (Boolean, () -> Unit) -> Unit {
    override fun invoke(
        isLocalSignal: Boolean,
        accept: () -> Unit,
    ) {
        if (isLocalSignal) {
            showLocalSignalWarning.value = true
            // LabsSheetDismissLocal later runs this stored callback.
            localSignalWarningCallback.value = accept
        } else {
            settingsViewModel.logoutFromLocalSignalBridge()
            accept()
        }
    }
}
