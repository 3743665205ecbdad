/*
 * Zero-argument click handler that calls onNextClicked each time it runs.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class NextButtonAction(
    internal val onNextClicked: () -> Unit
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        onNextClicked.invoke()
    }
}
