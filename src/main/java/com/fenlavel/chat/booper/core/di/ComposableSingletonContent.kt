/*
 * Passes its scope and argument on to notificationPermissionStepLambda when p2.s returns true, and
 * calls p2.H instead when it returns false.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.*
import scope.Scope2

class ComposableSingletonContent(
    val scope: Scope2,
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        var changed = p3
        if ((changed and 6) == 0) {
            // Records whether the argument changed since the last composition.
            changed = changed or (if (if ((p3 and 8) == 0) p2.O(p1) else p2.D(p1)) 4 else 2)
        }
        if (p2.s(changed and 1, (changed and 19) != 18)) {
            // Shifting left by three and masking with 112 moves bits 1 to 3 up to bits 4 to 6, so
            // an incoming flag of 4 becomes 32.
            notificationPermissionStepLambda.invoke(this.scope, p1, p2, (changed shl 3) and 112)
        } else {
            p2.H()
        }
    }
}
