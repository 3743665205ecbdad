/*
 * A no-op callback passed third by the idle-state preview.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import kotlin.jvm.functions.Function0

internal object ValidationCodeInputIdleScreenPreviewSkip : Function0<Unit> {
    override fun invoke() = Unit
}
