/*
 * Before parsing, drops a br placed directly before a list opener and adds a newline after list
 * close tags that are glued to what follows.
 */
package com.fenlavel.conversation.ui.components.content.util

import io.noties.markwon.AbstractMarkwonPlugin

class ListSpacingPlugin : AbstractMarkwonPlugin() {
    override fun processMarkdown(markdown: String): String {
        var result = EventHtmlRenderer.brBeforeListRegex.replace(markdown, "")
        result = EventHtmlRenderer.ulCloseRegex.replace(result, "</ul>\n")
        result = EventHtmlRenderer.olCloseRegex.replace(result, "</ol>\n")
        return result
    }
}
