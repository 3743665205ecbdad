/*
 * Callback of one String that ignores its argument and returns Unit.
 */
package com.fenlavel.chat.booper.onboarding.login

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName")
internal object EmailCodeLambda9Input : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
