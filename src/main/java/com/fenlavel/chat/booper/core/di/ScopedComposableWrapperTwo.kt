package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.*

/**
 * LoggingOutDestination's entry content (OnboardingDestinationRegistrar2 registers it): hands the
 * destination and [scope] to the logging-out step's lambda (previewStepLambda, NavigationBuilder's
 * case 1), as ContentLambdaA does for the launch step.
 */
class ScopedComposableWrapperTwo(@JvmField val scope: org.koin.core.scope.Scope) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(t: Any, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (if ((flags and 8) == 0) composer.O(t) else composer.D(t)) 4 else 2
        }
        if (composer.s(flags and 1, (flags and 0x13) != 18)) {
            previewStepLambda.invoke(scope, t, composer, (flags shl 3) and 0x70)
        } else {
            composer.H()
        }
    }
}
