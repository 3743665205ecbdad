/*
 * Adapts a call taking an item, a composer and change flags to the shared lambda2 content, passing
 * the stored Koin scope with the item. When the flags show nothing changed, it skips its group
 * instead.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import org.koin.core.scope.Scope

class ComposableInvoker(val scope: Scope) :
    Function3<Any, Composer, Int, Unit> {
    override fun invoke(item: Any, composer: Composer, changed: Int) {
        var flags = changed
        // Records in the change flags whether the item changed since the last composition.
        if ((flags and 6) == 0) {
            val itemChanged = if ((flags and 8) == 0) composer.changed(item) else composer.changedInstance(item)
            flags = flags or if (itemChanged) 4 else 2
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            // Shifting left by three moves the item's change bits (mask 0xE) to 0x70, the slot of
            // the callee's second argument, and drops all other bits.
            ComposableLambdas.lambda2.invoke(scope, item, composer, flags shl 3 and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
