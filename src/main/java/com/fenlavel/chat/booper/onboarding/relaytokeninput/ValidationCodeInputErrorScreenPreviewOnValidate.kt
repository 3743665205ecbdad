/*
 * A no-op one-argument callback that ignores its string, passed second by the error-state preview.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import kotlin.jvm.functions.Function1

internal object ValidationCodeInputErrorScreenPreviewOnValidate : Function1<String, Unit> {
    override fun invoke(p1: String) = Unit
}
