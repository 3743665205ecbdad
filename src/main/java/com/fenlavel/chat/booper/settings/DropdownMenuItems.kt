/*
 * Fills a dropdown menu with up to three recovery-key items. The first item is added only when
 * recoveryState.canShowRecoveryKey is true; the other two are added on every pass that is not
 * skipped. Each item's click action is taken from composer.B and rebuilt only when composer.O
 * reports a change in the references it depends on, or when the empty marker comes back. All three
 * actions receive menuExpanded, so they share that state.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.u_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.recovery.RecoveryKeyState

class DropdownMenuItems(
    @JvmField val recoveryState: RecoveryKeyState,
    @JvmField val showDropdown: MutableState<*>,
    @JvmField val onRecoveryKeySelected: Function1<*, *>,
    @JvmField val canShowRecoveryKey: MutableState<*>,
    @JvmField val isRecoveryStatusVisible: MutableState<*>,
    @JvmField val menuExpanded: MutableState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // A false result from composer.s sends control to composer.H, and no item is added.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            val expanded = menuExpanded
            val empty = Composer.a_2.a
            // Both branches call composer.P with their own key and then composer.J. This keeps the
            // calls balanced whichever way canShowRecoveryKey goes.
            if (recoveryState.canShowRecoveryKey) {
                composer.P(36346579)
                val dropdown = showDropdown
                val dropdownChanged = composer.O(dropdown)
                var showKeyAction = composer.B()
                if (dropdownChanged || showKeyAction === empty) {
                    // PermissionAction gets menuExpanded, variant 1 and showDropdown. Only a
                    // change in showDropdown or the empty marker forces a new one, so replacing
                    // menuExpanded alone keeps the old action.
                    showKeyAction = PermissionAction(expanded, 1, dropdown)
                    composer.t(showKeyAction)
                }
                u_2.b(
                    SettingsComposableSingletons3.recoveryKeyItemText,
                    showKeyAction as () -> Unit,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    6,
                    508
                )
                composer.J()
            } else {
                composer.P(36913569)
                composer.J()
            }
            val onSelected = onRecoveryKeySelected
            val selectedChanged = composer.O(onSelected)
            val keyVisible = canShowRecoveryKey
            // `or` is used rather than `||`, so composer.O is called for both
            // onRecoveryKeySelected and canShowRecoveryKey on every pass, even when the first
            // already reports a change.
            val selectChanged = selectedChanged or composer.O(keyVisible)
            var selectAction = composer.B()
            if (selectChanged || selectAction === empty) {
                // Variant 2 marks this as the select action. It carries the callback, menuExpanded
                // and canShowRecoveryKey.
                selectAction = androidx.compose.foundation.text.input.internal.selection.e_2(onSelected, 2, expanded, keyVisible)
                composer.t(selectAction)
            }
            u_2.b(
                SettingsComposableSingletons3.recoveryKeySelectItemText,
                selectAction as () -> Unit,
                null,
                null,
                null,
                false,
                null,
                null,
                composer,
                6,
                508
            )
            // composer.O is called again for onRecoveryKeySelected. This is a separate check for
            // the status item, paired with isRecoveryStatusVisible.
            val selectedChangedAgain = composer.O(onSelected)
            val statusVisible = isRecoveryStatusVisible
            val statusChanged = selectedChangedAgain or composer.O(statusVisible)
            var statusAction = composer.B()
            if (statusChanged || statusAction === empty) {
                // Variant 3 separates the status action from the select action, although both
                // receive the same callback and menuExpanded.
                statusAction = androidx.work.impl.constraints.c_2(onSelected, 3, expanded, statusVisible)
                composer.t(statusAction)
            }
            u_2.b(
                SettingsComposableSingletons3.recoveryStatusItemText,
                statusAction as () -> Unit,
                null,
                null,
                null,
                false,
                null,
                null,
                composer,
                6,
                508
            )
        } else {
            composer.H()
        }
    }
}
