/*
 * Zero-argument click handler that calls submitBugReport each time it is invoked.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class TopAppBarSubmitClickAction(
    internal val submitBugReport: () -> Unit
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        submitBugReport.invoke()
    }
}
