/*
 * Draws a full-width ToggleSwitch row for every sticker value except "PLUS_PLUS", passing
 * switchState's current value as the checked flag and both colours through unchanged. For
 * "PLUS_PLUS" only a P/J pair with a different key runs. The switch's action is a
 * ToggleChangeCallback over onCheckedChange and switchState, rebuilt only when an O check returns
 * true or B gives the sentinel.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import kotlin.jvm.functions.Function2

class ToggleRowContent(
    val sticker: String,
    val checkedColor: Long,
    val uncheckedColor: Long,
    val switchState: androidx.compose.runtime.MutableState<Boolean>,
    val onCheckedChange: (Boolean) -> Unit,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        val changed = p2 as Int
        // This two-argument body masks changed with 3 instead of 0x11: changed = 2 makes the
        // second argument to s false, while 0, 1 or 3 make it true.
        if (composer.s(changed and 1, (changed and 3) != 2)) {
            // The toggle row is not shown for "PLUS_PLUS".
            if (sticker != "PLUS_PLUS") {
                composer.P(1341318444)
                val modifier = androidx.compose.foundation.layout.r2_2.j(
                    SizeKt.e(Modifier.a_2.c, 1.0f), 0.0f,
                    0.0f, 48f, 0.0f, 11,
                )
                val rowPolicy = androidx.compose.foundation.layout.a3_2.a(
                    androidx.compose.foundation.layout.k_2.e,
                    androidx.compose.ui.d_2.a_2.j, composer, 6,
                )
                val keyHash = composer.n().hashCode()
                val localMap = composer.q()
                val materialized = ComposedModifierKt.c(composer, modifier)
                val nodeFactory = ComposeUiNode.Companion.b
                if (composer.l() == null) {
                    f2.c_2.F()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(nodeFactory)
                } else {
                    composer.r()
                }
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy)
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                androidx.compose.runtime.w3_2.b(composer, keyHash, ComposeUiNode.Companion.i)
                androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j)
                androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, materialized)
                val checked = switchState.value
                val stateChanged = composer.O(switchState)
                // `or` evaluates both operands, so O runs for both switchState and onCheckedChange
                // on every pass.
                val callbackChanged = stateChanged or composer.O(onCheckedChange)
                var toggleAction = composer.B()
                if (callbackChanged || toggleAction === androidx.compose.runtime.Composer.a_2.a) {
                    // Variant 2 of ToggleChangeCallback receives the callback and the state object
                    // itself, not the checked value read above.
                    toggleAction = ToggleChangeCallback(onCheckedChange, 2, switchState)
                    composer.t(toggleAction)
                }
                ToggleSwitch(checked, checkedColor, uncheckedColor, toggleAction as () -> Unit, null, composer, 0)
                composer.v()
                // v pairs with the row node's G, then J with the P opened for this branch.
                composer.J()
            } else {
                composer.P(1341973846)
                composer.J()
            }
        } else {
            composer.H()
        }
        return Unit
    }
}
