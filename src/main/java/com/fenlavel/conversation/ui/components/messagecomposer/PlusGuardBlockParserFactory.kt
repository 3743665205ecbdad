package com.fenlavel.conversation.ui.components.messagecomposer

import markdown.MarkdownBlockParserFactory

/**
 * Markdown block parser factory that declines to start a block when the next
 * character of the line is '+', and otherwise delegates to [delegate].
 */
object PlusGuardBlockParserFactory : MarkdownBlockParserFactory {

    val delegate = org.commonmark.internal.n_2.a_2()

    override fun tryStart(
        state: org.commonmark.internal.h_2,
        matchedBlockParser: org.commonmark.internal.h_2.a_2
    ): org.commonmark.internal.d_2? {
        // getOrNull returns null past the end of the line, so an empty remainder reaches the
        // delegate instead of throwing.
        val nextChar = state.a.getOrNull(state.e)
        if (nextChar == '+') {
            // Returning null declines to start a block here, so a '+' never opens one through this
            // factory.
            return null
        }
        return delegate.a(state, matchedBlockParser)
    }
}
