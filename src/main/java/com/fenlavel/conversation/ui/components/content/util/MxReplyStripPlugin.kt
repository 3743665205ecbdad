/*
 * When the text starts with an mx-reply element, removes everything through the first closing tag,
 * which is 11 characters long, and trims; otherwise the text is returned unchanged.
 */
package com.fenlavel.conversation.ui.components.content.util

import io.noties.markwon.AbstractMarkwonPlugin

class MxReplyStripPlugin : AbstractMarkwonPlugin() {
    override fun processMarkdown(markdown: String): String {
        return if (markdown.startsWith("<mx-reply>")) {
            val endIndex = markdown.indexOf("</mx-reply>")
            if (endIndex != -1) {
                markdown.substring(endIndex + 11).trim()
            } else {
                markdown
            }
        } else {
            markdown
        }
    }
}
