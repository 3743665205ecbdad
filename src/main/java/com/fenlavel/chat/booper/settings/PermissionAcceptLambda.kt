/*
 * Two-argument composable callback whose behaviour is chosen by kind. Kinds 0 and 1 behave the
 * same: they set the shared state to true, then run the no-argument action passed as the second
 * argument, ignoring the first. Any other kind treats the arguments as composer and flags and
 * draws a d1_2.d element. That element's dismiss action is a DialogStateAction built on the same
 * state.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.connect.ui.chataccounts.DialogStateAction

class PermissionAcceptLambda(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(a: Any?, b: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val accept = b as () -> Unit
                // The state is set before accept runs, so accept already sees true if it reads the
                // state.
                state.value = true
                accept.invoke()
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val accept = b as () -> Unit
                state.value = true
                accept.invoke()
            }

            else -> {
                val composer = a as Composer
                val intValue = b as Int
                // 3 masks the two low bits. Flags of 2 give 2, so composer.s gets false and only
                // composer.H() runs; flags of 0 or 3 give true.
                if (composer.s(intValue and 1, (intValue and 3) != 2)) {
                    val changed = composer.O(state)
                    var dismiss = composer.B()
                    // The dismiss action is rebuilt only when composer.O(state) returns true or
                    // the previous value is Composer.Empty.
                    if (changed || dismiss === Composer.Empty) {
                        dismiss = DialogStateAction(state, 5)
                        composer.t(dismiss)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onDismiss = dismiss as () -> Unit
                    androidx.compose.material3.d1_2.d(
                        onDismiss,
                        null, false, null, null, null,
                        SettingsPreviewLambdas.previewLambda2, composer, 805306368, 510,
                    )
                } else {
                    composer.H()
                }
            }
        }
    }
}
