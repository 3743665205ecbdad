/*
 * Wraps a back callback as a zero-argument Lambda so it can serve as a click handler. Each invoke
 * simply forwards to that callback.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class BackClickLambda(
    private val onBackPressed: Function0<Unit>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onBackPressed.invoke()
    }
}
