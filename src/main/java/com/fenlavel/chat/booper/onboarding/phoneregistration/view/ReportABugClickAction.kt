/*
 * Sets the report-a-bug state to true before calling the report callback, so the callback already
 * observes the flag as set.
 */
package com.fenlavel.chat.booper.onboarding.phoneregistration.view

import androidx.compose.runtime.MutableState

private class ReportABugClickAction(
  private val reportABugClicked: MutableState<Boolean>,
  private val onReportABugClicked: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    reportABugClicked.value = true
    onReportABugClicked()
  }
}
