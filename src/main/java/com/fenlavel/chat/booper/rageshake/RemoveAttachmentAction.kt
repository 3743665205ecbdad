/*
 * Each call sends a RemoveAttachment action for the stored index to the view model, with null as
 * the second argument.
 */
package com.fenlavel.chat.booper.rageshake

import kotlin.jvm.internal.Lambda

internal class RemoveAttachmentAction(
  private val viewModel: BugReportViewModel,
  private val index: Int,
): Lambda<Unit>(0), () -> Unit  {
  override fun invoke() {
    viewModel.onAction(BugReportAction.RemoveAttachment(index), null)
  }
}
