/*
 * Sends each new description text to the view model as a DescriptionChanged action, with null as
 * the second argument.
 */
package com.fenlavel.chat.booper.rageshake

import kotlin.jvm.internal.Lambda

internal class SubmitDescription(
  private val viewModel: BugReportViewModel,
): Lambda<Unit>(1), (String) -> Unit {
  override fun invoke(withContent: String) {
    viewModel.onAction(BugReportAction.DescriptionChanged(withContent), null)
  }
}
