/*
 * Lets a Scope2 act as a composable entry body: it records the status of argument t in the changed
 * bits, then either passes scope, t and the shifted bits to
 * ComposableSingletons__DefinitionsKt.wrappedContent or calls composer.H() in its place.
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

class ComposableWrapper(val scope: Scope2) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(t: Any, composer: Composer, changed: Int) {
        var dirty = changed
        // Mark whether the destination argument changed since the last composition
        if ((dirty and 6) == 0) {
            dirty = dirty or if (if ((dirty and 8) == 0) composer.O(t) else composer.D(t)) 4 else 2
        }
        if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
            // Shifting left three and masking with 0x70 moves t's bits up one slot; for example,
            // dirty 4 becomes 32.
            ComposableSingletons__DefinitionsKt.wrappedContent.invoke(scope, t, composer, (dirty shl 3) and 0x70)
        } else {
            composer.H()
        }
    }
}
