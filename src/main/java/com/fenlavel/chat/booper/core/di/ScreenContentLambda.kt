/*
 * Forwards t and the captured Koin scope to ComposableLambdas.lambda8 after recording whether t
 * changed, so the composer can skip the call when t is reported unchanged.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import org.koin.core.scope.Scope

class ScreenContentLambda(val scope: Scope) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(t: Any, composer: Composer, changed: Int) {
        var dirty = changed
        // Record whether t changed so the content can be skipped when nothing did.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(t) else composer.changedInstance(t)) 4 else 2)
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Shifting left by 3 and masking with 0x70 moves t's change bits from bits 1–3 to bits
            // 4–6, the slot the callee reads for its second argument. For example, dirty = 4
            // becomes 32.
            ComposableLambdas.lambda8.invoke(scope, t, composer, (dirty shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
