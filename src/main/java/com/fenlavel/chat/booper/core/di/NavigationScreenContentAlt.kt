/*
 * Works like NavigationScreenContent but forwards to SettingsEntryContents.allLabelIcons. The
 * scope and argument are passed on only when p2.s returns true, and p2.H is called otherwise.
 */
package com.fenlavel.chat.booper.core.di


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.Composer
import scope.Scope2

class NavigationScreenContentAlt(
    val scope: Scope2,
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        var changed = p3
        // Bit 3 of p3 picks whether p1 goes to p2.O or to p2.D. A true result adds 4 to the flags,
        // and a false one adds 2.
        if ((changed and 6) == 0) {
            // Records whether the argument changed since the last composition.
            changed = changed or (if (if ((p3 and 8) == 0) p2.O(p1) else p2.D(p1)) 4 else 2)
        }
        if (p2.s(changed and 1, (changed and 19) != 18)) {
            SettingsEntryContents.allLabelIcons.invoke(this.scope, p1, p2, (changed shl 3) and 112)
        } else {
            p2.H()
        }
    }
}
