package com.fenlavel.chat.booper.cnd.ui

/**
 * Lambda class for [ConnectNetworkScreen] TopBar bug report class.
 *
 * Forwards clicks to [submitBugReport].
 */
internal class TopBarBugReportAction(
  val submitBugReport: () -> Unit,
) : () -> Unit {

  /**
   * TopBarActions remembers instances of this, keyed on submitBugReport.
   */
  override fun invoke() {
    submitBugReport()
  }
}
