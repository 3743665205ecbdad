/*
 * Second empty no-argument callback, which ReactionBubbleContent passes to BubbleContent.
 */
package com.fenlavel.conversation.ui

object NoOpActionB : () -> Unit {
    override fun invoke() {
    }
}
