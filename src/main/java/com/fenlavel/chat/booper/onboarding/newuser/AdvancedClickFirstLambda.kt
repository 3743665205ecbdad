/*
 * Wraps a no-argument callback as a zero-arity Lambda and runs it on each invoke.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class AdvancedClickFirstLambda(private val onAdvancedClicked: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onAdvancedClicked()
    }
}
