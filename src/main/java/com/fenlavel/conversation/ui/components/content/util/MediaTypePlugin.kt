package com.fenlavel.conversation.ui.components.content.util

import com.google.android.gms.internal.mlkit_vision_barcode.oj_2
import gn.AbstractRendererPlugin
import xq.BlockNode
import yq.MarkdownParser

class MediaTypePlugin : AbstractRendererPlugin() {
    override fun configureParser(builder: MarkdownParser.Builder) {
        // Assigns the parser's block type set outright, replacing whatever the builder held
        // before.
        builder.blockTypes = oj_2.n(BlockNode::class.java)
    }
}
