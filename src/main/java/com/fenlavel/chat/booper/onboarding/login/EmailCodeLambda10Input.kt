/*
 * Passed as onCodeTextChanged by EmailCodeLambda10; discards each new code string.
 */
package com.fenlavel.chat.booper.onboarding.login

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName")
internal object EmailCodeLambda10Input : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
