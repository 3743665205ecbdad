/*
 * Composes the onboarding navigation entry by first settling the route's change flags. It then
 * either calls composableLambda8 with the captured scope, the route and shifted flags, or skips
 * its group.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer

class OnboardingNavigationContent(val scope: org.koin.core.scope.Scope) :
    Function3<Any, Composer, Int, Unit> {

    override fun invoke(any: Any, composer: Composer, scopedComposerHashCode: Int) {
        // Work out the change flags of the route argument unless the caller already supplied them.
        when {
            scopedComposerHashCode and 0x6 != 0 ->
                scopedComposerHashCode
            // With bit 0x8 clear, the route is compared by equality through changed; otherwise it
            // is compared by identity through changedInstance. A change sets 0x4, and no change
            // sets 0x2.
            scopedComposerHashCode and 0x8 == 0 ->
                scopedComposerHashCode or if (composer.changed(any)) {
                    0x4
                } else {
                    0x2
                }
            else -> {
                val i = scopedComposerHashCode or if (composer.changedInstance(any)) {
                    0x4
                } else {
                    0x2
                }
                i
            }
        }.let { i ->
            if (composer.shouldExecute(
                    i and 0x13 != 0x12,
                    i and 0x1
                )
            ) {
                // (i shl 3) and 0x70 moves the route's flags into the second-parameter slot, so
                // for example 0x4 becomes 0x20.
                `ComposableSingletons$OnboardingNavigationModuleKt`.composableLambda8
                    .invoke(scope, any, composer, (i shl 3) and 0x70)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
