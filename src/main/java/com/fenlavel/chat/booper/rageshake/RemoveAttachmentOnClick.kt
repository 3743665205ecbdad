/*
 * On each click, asks the view model to remove the attachment at the stored index, passing null as
 * the second argument.
 */
package com.fenlavel.chat.booper.rageshake

import kotlin.jvm.internal.Lambda

internal class RemoveAttachmentOnClick(
    private val viewModel: BugReportViewModel,
    private val index: Int,
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    viewModel.onAction(BugReportAction.RemoveAttachment(index), null)
  }
}
