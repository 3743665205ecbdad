package com.fenlavel.conversation.ui.components.content.util

import androidx.activity.compose.d0_2
import gn.AbstractRendererPlugin
import hn.RenderTheme

class HtmlStylePlugin(val renderer: EventHtmlRenderer) : AbstractRendererPlugin() {
    override fun configureTheme(state: RenderTheme.Builder) {
        // Colors are read from the renderer each time the theme is configured. Both link slots
        // share linkColor.
        state.primaryLinkColor = d0_2.P(renderer.linkColor)
        state.secondaryLinkColor = d0_2.P(renderer.linkColor)
        state.mentionTextColor = d0_2.P(renderer.mentionFg)
        state.mentionBackgroundColor = d0_2.P(renderer.mentionBg)
    }
}
