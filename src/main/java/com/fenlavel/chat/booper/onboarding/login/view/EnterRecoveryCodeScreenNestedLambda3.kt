/*
 * Provides a stateless no-argument callback. Invoke calls the empty execute and returns Unit, so
 * calling it has no effect.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import functions.ComposeFunction0
import kotlin.jvm.internal.Lambda

internal class EnterRecoveryCodeScreenNestedLambda3 : Lambda<Any?>(0), ComposeFunction0<Any?> {

    fun execute() {
    }

    override fun invoke(): Any? {
        execute()
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = EnterRecoveryCodeScreenNestedLambda3()
    }
}
