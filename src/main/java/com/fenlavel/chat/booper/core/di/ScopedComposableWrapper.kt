package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.s
import org.koin.core.scope.Scope

/** Scoped composable wrapper for a navigation entry. */
class ScopedComposableWrapper(@JvmField val scope: Scope) : Function3<Any, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(item: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        var dirty = changed
        // Bit 8 marks the item as compared by instance rather than by equality
        if ((dirty and 6) == 0) {
            // When neither bit 2 nor bit 4 says how item changed, compare it now. Record 4 if it
            // changed and 2 if it did not.
            dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(item) else composer.changedInstance(item)) 4 else 2
        }
        if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
            // Shifting left by 3 moves the item's change bits into the slot for the second
            // argument, after scope.
            ComposableLambdas.lambda3.invoke(scope, item, composer, (dirty shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
