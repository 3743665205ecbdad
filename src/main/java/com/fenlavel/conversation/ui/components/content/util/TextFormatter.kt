package com.fenlavel.conversation.ui.components.content.util

/**
 * Formats a message body for a reply's quote: a body that is itself a reply starts with the
 * quoted lines of its own fallback ("> ..."), which are left out.
 */
class TextFormatter {
    fun format(text: String): CharSequence =
        text.lines().dropWhile { it.startsWith(">") }.dropWhile { it.isBlank() }.joinToString("\n")
}
