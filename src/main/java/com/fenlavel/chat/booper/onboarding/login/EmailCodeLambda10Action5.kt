/*
 * Passed as onSubmitCode by EmailCodeLambda10; invoking it does nothing.
 */
package com.fenlavel.chat.booper.onboarding.login

import kotlin.jvm.internal.Lambda

@Suppress("FunctionName")
internal object EmailCodeLambda10Action5 : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
    }
}
