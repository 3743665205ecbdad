/*
 * Same shape as the first wrapper: each invoke simply runs the stored callback once.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class AdvancedClickSecondLambda(private val onAdvancedClicked: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onAdvancedClicked()
    }
}
