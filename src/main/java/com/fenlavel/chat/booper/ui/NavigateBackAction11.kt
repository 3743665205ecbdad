/*
 * Wraps a bound BeeperAppState as a no-argument function that calls navigateBack on it each time
 * it runs.
 */
package com.fenlavel.chat.booper.ui

import kotlin.jvm.internal.FunctionReferenceImpl

class NavigateBackAction11(
    receiver: Any?
) : FunctionReferenceImpl(0, receiver, BeeperAppState::class.java, "navigateBack", "navigateBack()V", 0), Function0<Any?> {
    override operator fun invoke(): Any {
        (this.receiver as BeeperAppState).navigateBack()
        return Unit
    }
}
