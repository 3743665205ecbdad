/*
 * Offset function that returns the captured slide offset, whatever size it is given.
 */
package com.fenlavel.conversation.ui.components.message

private class ReplySlideOffsetLambdaA(
    private val replySlideOffset: Int,
) : (Int) -> Int {
    override fun invoke(size: Int) = replySlideOffset
}
