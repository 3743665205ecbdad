/*
 * Handles a click on a user mention. If holder.interceptClick accepts the format context, nothing
 * more happens; otherwise onClick gets the mentioned user's id.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.fenlavel.android.messageformat.MatrixBodyFormatter
import com.fenlavel.android.messageformat.MatrixToLink

class MessageTextClickHandler(
  val holder: MentionStyledText,
  val annotation: MatrixBodyFormatter.FormatContext,
  val onClick: (userId: String) -> Unit,
  val clickedText: MatrixToLink.UserMention
) : LinkInteractionListener {
  override fun onClick(text: LinkAnnotation) {
    if (holder.interceptClick(annotation, null)) return
    onClick.invoke(clickedText.userId)
  }
}
