/*
 * Marks bugReported true before calling onReportBugClicked, so the flag is already set when the
 * callback runs.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState

internal class ReportBugClickAction(
    private val bugReported: MutableState<Boolean>,
    private val onReportBugClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        bugReported.value = true
        onReportBugClicked.invoke()
    }
}
