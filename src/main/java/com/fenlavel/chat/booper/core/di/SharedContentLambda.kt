/*
 * Runs SharedContents.sharedContent for one route argument under Compose's skipping rules, passing
 * along the Koin scope captured at construction.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import org.koin.core.scope.Scope

class SharedContentLambda(@JvmField val scope: Scope) : Function3<Any, Any?, Any?, Any?> {
    override fun invoke(o: Any, o1: Any?, o2: Any?): Any? {
        val composer = o1 as Composer
        var changed = (o2 as Number).toInt()
        // Record whether the route argument changed since the last composition
        if ((changed and 6) == 0) {
            changed = changed or if (if ((changed and 8) == 0) composer.changed(o) else composer.changedInstance(o)) 4 else 2
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // (changed shl 3) and 0x70 moves the route argument's bits 1–3 into bits 4–6, the slot
            // of the second parameter after scope; for example, 4 becomes 32.
            SharedContents.sharedContent.invoke(scope, o, composer, (changed shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
