/*
 * Rewrites each img tag into self-closing form, so `<img src="a" >` becomes `<img src="a"/>`.
 */
package com.fenlavel.conversation.ui.components.content.util

import io.noties.markwon.AbstractMarkwonPlugin

class InlineImagePlugin : AbstractMarkwonPlugin() {
    override fun processMarkdown(markdown: String): String {
        return markdown.replace(Regex("<img\\s+([^>]+?)\\s*/?>")) { match ->
            "<img ${match.groupValues[1]}/>"
        }
    }
}
