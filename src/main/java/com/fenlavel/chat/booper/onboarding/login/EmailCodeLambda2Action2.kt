/*
 * Passed as onResendCode by EmailCodeLambda2; invoking it does nothing.
 */
package com.fenlavel.chat.booper.onboarding.login

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName")
internal object EmailCodeLambda2Action2 : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
    }
}
