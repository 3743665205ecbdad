/*
 * Click handler that sets bugReported to true and then runs onReportBugClicked, so the flag is
 * already set when the callback starts.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState

internal class ReportBugClick(
    private val bugReported: MutableState<Boolean>,
    private val onReportBugClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        bugReported.value = true
        onReportBugClicked()
    }
}
