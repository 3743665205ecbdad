package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.ui.graphics.toArgb
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

class HtmlStylePlugin(val renderer: EventHtmlRenderer) : AbstractMarkwonPlugin() {
    override fun configureTheme(state: MarkwonTheme.Builder) {
        // Colors are read from the renderer each time the theme is configured. The theme has
        // one link slot; mention pills take their colours from EventHtmlStyle.
        state.linkColor(renderer.linkColor.toArgb())
    }
}
