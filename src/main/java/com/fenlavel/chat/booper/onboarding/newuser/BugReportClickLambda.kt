/*
 * Forwards each invoke to the bug report callback. TopBarActionsLambda remembers one instance per
 * callback and uses it as its icon button's onClick.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import kotlin.jvm.internal.Lambda

internal class BugReportClickLambda(
    private val submitBugReport: Function0<Unit>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        submitBugReport.invoke()
    }
}
