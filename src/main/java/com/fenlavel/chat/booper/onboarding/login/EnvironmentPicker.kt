/*
 * Declares the environment picker composable. It works out change bits for its five arguments and
 * then passes expanded, an expanded-change handler and EnvironmentDropdownLambda content to
 * r8_2.a. The handler is a CallbackAdapter of variant 0, which casts each new value to Boolean
 * before calling setExpanded. Finally it stores an EnvironmentPickerRestart built from the
 * original arguments so the picker can run again with them.
 */
package com.fenlavel.chat.booper.onboarding.login


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.r8_2
import androidx.compose.runtime.Composer

import com.fenlavel.datastore.Environment

@Suppress("UNCHECKED_CAST")
fun showEnvironmentPicker(
    expanded: Boolean,
    selected: Environment,
    select: (Environment) -> Unit,
    environments: List<Environment>,
    setExpanded: (Boolean) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val group = composer.i(-456643618)
    // Mark each argument as changed or unchanged in the dirty bitmask.
    var dirty = if ((changed and 6) == 0) (if (group.c(expanded)) 4 else 2) or changed else changed
    // Each argument owns a two-bit field: selected at 0x30, select at 0x180, environments at 0xc00
    // and setExpanded at 0x6000. A field is filled only when the caller left it zero; the upper
    // bit means changed and the lower bit means unchanged.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (group.e(selected.ordinal)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (group.D(select)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (group.D(environments)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (group.D(setExpanded)) 16384 else 8192)
    }
    // Skipping is possible only when dirty masked with 0x2493 equals 9362, which means every
    // argument carries its unchanged bit and bit 1 is clear. For example, changed 0 with no
    // changes gives 2|16|128|1024|8192 = 9362.
    if (group.s(dirty and 1, (dirty and 0x2493) != 9362)) {
        // Only setExpanded's field is tested, because it is the one value the adapter captures.
        val setExpandedChanged = (0xe000 and dirty) == 16384
        var onExpandedChange = group.B()
        if (setExpandedChanged || onExpandedChange == Composer.a_2.a) {
            onExpandedChange = CallbackAdapter(setExpanded as (Any?) -> Any?, 0)
            group.t(onExpandedChange)
        }
        r8_2.a(
            expanded, onExpandedChange as (Any?) -> Unit, null,
            androidx.compose.runtime.internal.k_2.c(
                1412939764, EnvironmentDropdownLambda(selected, expanded, setExpanded, environments, select), group
            ),
            group, (dirty and 0xe) or 0xc00
        )
    } else {
        group.H()
    }
    // Register the restart block so the picker can recompose on its own.
    val scope = group.a0()
    if (scope != null) {
        // The restart gets the caller's original changed value, not dirty, so the bit checks run
        // again on the next call.
        scope.d = EnvironmentPickerRestart(expanded, selected, select, environments, setExpanded, changed)
    }
}
