package com.fenlavel.chat.booper.cnd.ui

/**
 * Lambda class for [ConnectNetworkScreen] SendBugReport lambda function.
 *
 * Forwards calls to [submitBugReport].
 */
internal class SheetBugReportAction(
  val submitBugReport: () -> Unit
  ) : () -> Unit {

  override fun invoke() {
    // Plain forwarding, with no guard against repeated calls.
    submitBugReport.invoke()
  }
}
