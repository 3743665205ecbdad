/*
 * Limits CommonMark block parsing to HTML blocks, so Markdown headings, lists and fenced code are
 * not recognised.
 */
package com.fenlavel.conversation.ui.components.content.util

import io.noties.markwon.AbstractMarkwonPlugin
import org.commonmark.node.HtmlBlock
import org.commonmark.parser.Parser

class MediaTypePlugin : AbstractMarkwonPlugin() {
    override fun configureParser(builder: Parser.Builder) {
        builder.enabledBlockTypes(setOf(HtmlBlock::class.java))
    }
}
