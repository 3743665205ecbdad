/*
 * Provides a shared callback that accepts a String and ignores it. Its bridge cast throws on a
 * null or non-String argument.
 */
package com.fenlavel.chat.booper.onboarding.login.view

import kotlin.jvm.internal.Lambda

internal class EnterRecoveryCodeScreenNestedLambda1 : Lambda<Any?>(1), (Any?) -> Any? {

    fun invoke(it: String) {
    }

    override fun invoke(obj: Any?): Any? {
        invoke(obj as String)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = EnterRecoveryCodeScreenNestedLambda1()
    }
}
