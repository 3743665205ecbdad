package com.fenlavel.conversation.ui.components.content.util

import gn.AbstractRendererPlugin

class ListSpacingPlugin : AbstractRendererPlugin() {
    override fun processMarkdown(markdown: String): String {
        // Removes a break only when it sits directly before `<ul>` or `<ol>`, leaving the list tag
        // in place.
        var result = EventHtmlRenderer.brBeforeListRegex.replace(markdown, "")
        result = EventHtmlRenderer.ulCloseRegex.replace(result, "</ul>\n")
        result = EventHtmlRenderer.olCloseRegex.replace(result, "</ol>\n")
        return result
    }
}
