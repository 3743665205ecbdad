/*
 * Produces a composable that previews a message as at most two lines of small, non-selectable
 * text. It prefers the message's HTML body, normalized and then rendered with the current render
 * style. If there is no HTML body, it shows the given plain text instead.
 */
package com.fenlavel.conversation.ui.components.message

import android.text.SpannedString
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.conversation.ui.components.content.TextContent
import com.fenlavel.conversation.ui.components.content.util.HtmlNormalizer
import com.fenlavel.conversation.ui.components.content.util.HtmlRenderer
import com.fenlavel.database.persistent.messages.MessageEntity
import org.koin.compose.koinInject

fun textMessageContent(
  message: MessageEntity,
  fallbackText: String,
  textColor: Color,
): @Composable () -> Unit = {
  val htmlRenderer = koinInject<HtmlRenderer>()
  val htmlNormalizer = koinInject<HtmlNormalizer>()
  val bodyHtml = message.getBodyHtml()
  val renderStyle = rememberHtmlRenderStyle()

  val text =
    remember(fallbackText, bodyHtml, renderStyle) {
      // The result is cached until the fallback text, the HTML body or the render style changes,
      // so normalizing and rendering do not run again on every recomposition.
      val renderedText =
        if (bodyHtml != null) {
          val html = htmlNormalizer.normalize(bodyHtml)
          SpannedString.valueOf(htmlRenderer.render(html, renderStyle))
        } else {
          SpannedString.valueOf(fallbackText)
        }
      SpannedWrapper(renderedText)
    }

  TextContent(
    text = text,
    maxLines = 2,
    style = MaterialTheme.typography.bodySmall,
    color = textColor,
    selectable = false,
  )
}

// Only bodies in the Matrix HTML format are rendered as rich text.
private fun MessageEntity.getBodyHtml(): String? {
  // A message without a formatted body, or whose body uses any other format, gives null.
  val content = formattedBody ?: return null
  return content.body.takeIf { content.format == "org.matrix.custom.html" }
}
