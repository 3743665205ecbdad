/*
 * Renders the get started onboarding entry by forwarding scope and destination with shifted change
 * flags, or skips the group when the composer reports nothing to redo.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer

/**
 * Composable entry content that forwards the destination and [scope] to an
 * onboarding navigation composable singleton.
 */
class OnboardingContentWrapper(@JvmField val scope: org.koin.core.scope.Scope) : (Any, Composer, Int) -> Unit {
    override fun invoke(destination: Any, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            // This is computed only when the caller left the change state unknown; a known state
            // under mask 6 is kept as given.
            dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(destination) else composer.changedInstance(destination)) 4 else 2)
        }
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            val childChanged = dirty shl 3 and 112
            `ComposableSingletons$OnboardingNavigationModuleKt`.getStartedStepLambda.invoke(scope, destination, composer, childChanged)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
