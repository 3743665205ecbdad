package com.fenlavel.conversation.ui.components.messagecomposer

import io.noties.markwon.AbstractMarkwonPlugin
import org.commonmark.Extension
import org.commonmark.parser.Parser
import org.commonmark.parser.block.BlockParserFactory

/**
 * Plugin that disables the default block types of the parser and registers the given block parser factories and
 * parser extensions instead.
 */
class BlockParserPlugin(
    private val blockParserFactories: ArrayList<BlockParserFactory>,
    private val plugins: ArrayList<Extension>,
) : AbstractMarkwonPlugin() {
    override fun configureParser(builder: Parser.Builder) {
        // The empty set turns off every built-in block type, so only the factories below produce
        // blocks.
        builder
            .enabledBlockTypes(emptySet())

        blockParserFactories.forEach {
            builder.customBlockParserFactory(it)
        }

        plugins.forEach {
            // Extensions that are not a Parser.ParserExtension are skipped, because only those can
            // extend the parser builder.
            if (it is Parser.ParserExtension) {
                it.extend(builder)
            }
        }
    }
}
