@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import injection.Scope2

class OnboardingNavigationContent2(val scope: Scope2) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(route: Any, composer: Composer, changed: Int) {
        var flags = changed
        // Record whether the route argument changed since the last composition.
        if ((flags and 6) == 0) {
            // When bit 8 is set, the route is compared with changedInstance instead of changed.
            val routeChanged = if ((flags and 8) == 0) composer.changed(route) else composer.changedInstance(route)
            flags = flags or (if (routeChanged) 4 else 2)
        }
        // When shouldExecute is false, the signing-in step's lambda is not called and skipToGroupEnd keeps the
        // previous output for this group.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            signingInStepLambda.invoke(scope, route, composer, (flags shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
