/*
 * Offset function that ignores the size argument and returns the fixed slide offset.
 */
package com.fenlavel.conversation.ui.components.message

private class ReplySlideOffsetLambdaB(
    private val replySlideOffset: Int,
) : (Int) -> Int {
    override fun invoke(size: Int) = replySlideOffset
}
