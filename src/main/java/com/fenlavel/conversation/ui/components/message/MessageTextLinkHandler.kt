/*
 * Handles a click on a message link. If holder.interceptClick accepts the format context, nothing
 * more happens; otherwise onClick gets the link's room id and then its message id.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.fenlavel.android.messageformat.MatrixBodyFormatter
import com.fenlavel.android.messageformat.MatrixToLink

class MessageTextLinkHandler(
  val holder: MentionStyledText,
  val annotation: MatrixBodyFormatter.FormatContext,
  val onClick: (roomId: String, messageId: String) -> Unit,
  val link: MatrixToLink.MessageLink
) : LinkInteractionListener {
  override fun onClick(text: LinkAnnotation) {
    if (holder.interceptClick(annotation, null)) return
    onClick.invoke(link.roomId, link.messageId)
  }
}
