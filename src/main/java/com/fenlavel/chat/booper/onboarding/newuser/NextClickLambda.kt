/*
 * Forwards each invoke to the next-step callback unchanged and holds no other state.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class NextClickLambda(
    private val onNextClicked: Function0<Unit>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onNextClicked.invoke()
    }
}
