package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import org.koin.core.scope.Scope

/** Scoped composable wrapper for a navigation entry. */
class StickerComposableWrapper(@JvmField val scope: Scope) : Function3<Any, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(item: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        var dirty = changed
        // Bit 8 marks the item as compared by instance rather than by equality
        if ((dirty and 6) == 0) {
            // If the change state of item is unknown, compare it now and set 4 for changed or 2
            // for unchanged.
            dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(item) else composer.changedInstance(item)) 4 else 2
        }
        if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
            // Shifting left by 3 and masking with 0x70 hands the item's change bits to argument
            // slot 1, after scope.
            ComposableSingletons.composableLambda11.invoke(scope, item, composer, (dirty shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
