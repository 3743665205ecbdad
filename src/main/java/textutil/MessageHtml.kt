package textutil

import android.text.Html

/**
 * The text a message preview shows: the message's HTML body as plain text (an image shows its alt
 * text), else, when there is no HTML body or it reads as blank, the plain body.
 */
fun formatMessageHtml(message: String, messageHtml: String?): String {
    if (messageHtml.isNullOrBlank()) return message
    val html = messageHtml
        .replace(Regex("<img\\s+[^>]*?alt=\"([^\"]*)\"[^>]*>"), "$1")
        .replace(Regex("<img\\s+[^>]*?alt='([^']*)'[^>]*>"), "$1")
    return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim().ifBlank { message }
}
