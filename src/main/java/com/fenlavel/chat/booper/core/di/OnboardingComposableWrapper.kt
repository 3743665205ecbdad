/*
 * Acts as the composable body for an onboarding entry: it records whether the item changed, then
 * either calls the shared step lambda with the stored scope or skips the whole group.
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
import org.koin.core.scope.Scope

/** Scoped composable wrapper for onboarding destinations. */
class OnboardingComposableWrapper(@JvmField val scope: Scope) : Function3<Any, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(item: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        var dirty = changed
        // Bit 8 marks the item as compared by instance rather than by equality
        if ((dirty and 6) == 0) {
            // When bits 2 and 4 hold no state for the item yet, the composer is asked whether it
            // changed, and the answer is stored as 4 (changed) or 2 (same).
            dirty = dirty or if (if ((dirty and 8) == 0) composer.changed(item) else composer.changedInstance(item)) 4 else 2
        }
        // 0x13 keeps bits 1, 2 and 16, and 18 is bits 2 plus 16. For example, dirty 18 gives
        // false, while dirty 20 gives 16 and so true.
        if (composer.s(dirty and 1, (dirty and 0x13) != 18)) {
            // Shifting left by 3 moves the item's bits into the second parameter's slot, because
            // the scope comes first. For example, 4 becomes 32, kept by the 0x70 mask.
            `ComposableSingletons$OnboardingNavigationModuleKt`.unnamedStepLambda.invoke(scope, item, composer, (dirty shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
