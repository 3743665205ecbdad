package com.fenlavel.conversation.ui.components.content.util

import gn.AbstractRendererPlugin

class InlineImagePlugin : AbstractRendererPlugin() {
    override fun processMarkdown(markdown: String): String {
        // Self-closes image tags, e.g. `<img src="a">` becomes `<img src="a"/>`.
        return markdown.replace(Regex("<img\\s+([^>]+?)>")) { match ->
            "<img ${match.groupValues[1]}/>"
        }
    }
}
