/*
 * Holds three unrelated two-argument callbacks in one class, and the constructor's integer picks
 * the branch on each call. Each branch casts its stored target and both arguments to the types it
 * expects, so a mismatched pairing fails with ClassCastException.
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
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import kotlinx.coroutines.launch

/**
 * Two-argument callback whose behaviour is selected by [arity]:
 * 0 accepts and then refreshes invites on a [SettingsViewModel],
 * 1 recomposes [TopBarBackButton],
 * anything else runs a composable lambda.
 */
internal class SettingsActionLambda2(
    value: Any,
    private val arity: Int,
) : (Any?, Any?) -> Unit {

    /** [TopBarBackButton] call shape; the first argument is not used. */
    constructor(ignored: Int, onClick: () -> Unit) : this(onClick, 1)

    private val target: Any = value

    override fun invoke(first: Any?, second: Any?) {
        when (arity) {
            0 -> {
                val drainSet = target as SettingsViewModel
                val shouldRefresh = first as Boolean
                (second as () -> Unit)()
                // The second callback has already run synchronously at this point, so the refresh
                // always starts after it, on CoroutineScopes.dispatcher within the view model's
                // scope.
                drainSet.viewModelScope.launch(CoroutineScopes.dispatcher) {
                    refreshInvites(drainSet, shouldRefresh)
                }
            }
            1 -> {
                val onClick = target as () -> Unit
                val composer = first as Composer
                // The caller's changed mask is cast but not used; a fixed value passed through
                // updateChangedFlags goes to TopBarBackButton instead.
                second as Int
                TopBarBackButton(onClick, composer, updateChangedFlags(7))
            }
            else -> {
                val content = target as ComposableLambdaImpl
                val composer = first as Composer
                val changed = second as Int
                // This is the usual skip check. When (changed and 3) != 2, the arguments changed
                // or are uncertain, so the body runs. For example, changed = 2 gives false, and
                // the composer may then skip unless bit 0 (changed and 1) forces execution.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    content.invoke(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
