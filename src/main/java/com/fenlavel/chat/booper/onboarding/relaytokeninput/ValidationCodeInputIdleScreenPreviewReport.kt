/*
 * A no-op callback passed fourth by the idle-state preview.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import kotlin.jvm.functions.Function0

internal object ValidationCodeInputIdleScreenPreviewReport : Function0<Unit> {
    override fun invoke() = Unit
}
