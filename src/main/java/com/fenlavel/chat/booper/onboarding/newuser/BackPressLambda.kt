/*
 * Forwards each invoke to the wrapped back callback and adds no logic of its own. The superclass
 * arity of zero matches Function0.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class BackPressLambda(
    private val onBackPressed: Function0<Unit>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onBackPressed.invoke()
    }
}
