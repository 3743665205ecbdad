/*
 * Click handler that sets reportABugClicked to true, then calls onReportABugClicked, which
 * therefore runs with the flag already set.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import androidx.compose.runtime.v0_2

internal class ReportABugClick(
    private val reportABugClicked: v0_2<Boolean>,
    private val onReportABugClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        reportABugClicked.value = true
        onReportABugClicked()
    }
}
