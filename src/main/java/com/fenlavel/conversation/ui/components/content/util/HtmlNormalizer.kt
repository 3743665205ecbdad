package com.fenlavel.conversation.ui.components.content.util

class HtmlNormalizer {
    val converter = rl.a_2()

    // Converts the HTML and drops the space that follows line and paragraph breaks
    fun normalize(html: String): String {
        // For example "<br> b" becomes "<br>b". Only one space after each tag is removed.
        return converter
            .a(html)!!
            .replace("<br> ", "<br>")
            .replace("<br/> ", "<br/>")
            .replace("<p> ", "<p>")
    }
}
