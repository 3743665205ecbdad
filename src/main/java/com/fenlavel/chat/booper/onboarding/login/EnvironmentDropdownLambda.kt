/*
 * Supplies the content of the environment dropdown. The receiver is the menu-box scope: its f call
 * builds the text field's modifier and its b call hosts the menu, which lists each environment
 * through EnvironmentMenuLambda variant 0. The field shows the selected environment's name. The
 * same setExpanded callback goes into both the dismiss handler and the menu items.
 */
package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.animation.core.r2_2
import androidx.compose.material3.d8_2
import androidx.compose.material3.td_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.fenlavel.datastore.Environment

import shapes.CornerShapes

@Suppress("UNCHECKED_CAST")
class EnvironmentDropdownLambda(
    @JvmField val selected: Environment,
    @JvmField val expanded: Boolean,
    @JvmField val setExpanded: (Boolean) -> Unit,
    @JvmField val environments: List<Environment>,
    @JvmField val select: (Environment) -> Unit,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val menuBox = receiver as d8_2
        val composer = composerArg as Composer
        val changedIn = changedArg as Int
        // The receiver bits (mask 6) are filled in only when the caller left them at zero. Bit 8
        // picks which composer check runs on menuBox, and a true result adds 4, otherwise 2. For
        // example, changedIn 0 with a true check gives 4.
        val changed = if ((changedIn and 6) == 0) {
            changedIn or (if (if ((changedIn and 8) == 0) composer.O(menuBox) else composer.D(menuBox)) 4 else 2)
        } else {
            changedIn
        }
        // The second argument is false only when bits 16 and 2 are set and bit 1 is clear, as in
        // 18. Then nothing is built and composer.H runs instead.
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
            val modifier = menuBox.f(Modifier.a_2.c, true)
            val name = selected.name
            val shape = CornerShapes.textFieldShape
            var onValueChange = composer.B()
            val empty = Composer.a_2.a
            // Created once and stored, because r2_2(15) captures none of this lambda's arguments
            // and so never needs rebuilding.
            if (onValueChange == empty) {
                onValueChange = r2_2(15)
                composer.t(onValueChange)
            }
            val expanded = this.expanded
            val trailingIcon = androidx.compose.runtime.internal.k_2.c(
                -713249429, TrailingIconContent(expanded, 0), composer
            )
            td_2.b(
                name, onValueChange as (Any?) -> Unit, modifier, false, true, null,
                EnvironmentDropdownSingletons.label, trailingIcon, null, false, null, null, null, false, 0, 0,
                shape, null, composer, 806903856, 0, 6290856
            )
            val setExpanded = this.setExpanded
            val invalid = composer.O(setExpanded)
            var onDismiss = composer.B()
            // The handler is rebuilt whenever setExpanded reports a change, so dismissing always
            // calls the current callback rather than one captured earlier.
            if (invalid || onDismiss == empty) {
                onDismiss = androidx.biometric.internal.n_2(setExpanded, 6)
                composer.t(onDismiss)
            }
            menuBox.b(
                expanded, onDismiss as () -> Unit, null, null, false, null, 0L, 0.0f, 0.0f,
                androidx.compose.runtime.internal.k_2.c(
                    1970682034, EnvironmentMenuLambda(environments, 0, select, setExpanded), composer
                ),
                composer, 0, 6 or ((changed shl 3) and 0x70), 1020
            )
        } else {
            composer.H()
        }
        return Unit
    }
}
