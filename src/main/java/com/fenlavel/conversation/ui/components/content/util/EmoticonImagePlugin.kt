package com.fenlavel.conversation.ui.components.content.util

import io.noties.markwon.AbstractMarkwonPlugin
import com.fenlavel.chat.booper.util.isMxcUri
import qs.Logger

class EmoticonImagePlugin(val renderer: EventHtmlRenderer) : AbstractMarkwonPlugin() {
    override fun processMarkdown(markdown: String): String {
        // Keeps an mxc src, which the image plugin's loader fetches through the media repository.
        // If src is missing or not an mxc URI, the original tag is kept unchanged.
        val wrapped = markdown.replace(Regex("<img\\s+([^>]*)data-mx-emoticon([^>]*)>")) { match ->
            val mxcUrl = Regex("src=\"([^\"]*)\"").find(match.value)?.groupValues?.get(1)
                ?.takeIf { it.isMxcUri() } ?: run {
                Logger.error("Error get MXC uri. we fallback")
                return@replace match.value
            }
            "<img src=\"$mxcUrl\" data-mx-emoticon ${match.groupValues[1]}${match.groupValues[2]}>"
        }
        // Strips explicit size attributes, e.g. `<img src="a" width="32" height="32">` becomes
        // `<img src="a">`. If this step throws, the emoticon-rewritten text is returned
        // unstripped.
        return try {
            wrapped.replace(Regex("<img(\\s+[^>]*)>")) { match ->
                val attrs = match.groupValues[1]
                if (attrs.contains(" width=") || attrs.contains(" height=")) {
                    val stripped = attrs.replace(EventHtmlRenderer.widthAttrRegex, "")
                        .replace(EventHtmlRenderer.heightAttrRegex, "")
                    "<img$stripped>"
                } else {
                    match.value
                }
            }
        } catch (e: Throwable) {
            wrapped
        }
    }
}
