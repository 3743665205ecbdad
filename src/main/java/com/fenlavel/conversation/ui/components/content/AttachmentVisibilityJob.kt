/*
 * Sets the attachment view model's image visibility flag to true.
 */
package com.fenlavel.conversation.ui.components.content

import com.fenlavel.conversation.model.AttachmentViewModel

suspend fun attachmentVisibilityJob(attachmentViewModel: AttachmentViewModel) { attachmentViewModel.setImageVisible(true) }
