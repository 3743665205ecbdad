@file:Suppress("ClassName")

package com.fenlavel.chat.booper.core.di

import kotlin.coroutines.Continuation

/**
 * The launch step's completion of Google sign-in (SignOutAction hands it to
 * SharedViewModel.continueWithGoogle): it captures nothing and has nothing left to do, since the
 * loaded token's step was already handed on to its next route (the signing-in step). The
 * constructor argument is the suspend lambda's completion, unused.
 */
class `ComposableSingletons$OnboardingNavigationModuleKt$lambda$79264803$1$3$1$1`(completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = Unit
}
