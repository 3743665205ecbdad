package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadInfo
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadInfoHelper

/**
 * Draws the reply line, shifted by the x of the incoming reply line offset, when the
 * previous and next thread info join.
 */
internal class ReplyLineDrawBehind12(
    private val incomingReplyLineOffset: Long,
    private val highlightColor: Long,
    private val density: s0.c_2,
    private val previousThreadInfoDelegate: Lazy<ThreadInfo>,
    private val nextThreadInfoForHeaderDelegate: Lazy<ThreadInfo>,
) : (c0.e_2) -> Unit {
    override fun invoke(
        drawScope: c0.e_2,
    ) {
        // The upper 32 bits of the packed offset hold x, read as an integer. This shift must be
        // undone by the matching translate below.
        drawScope.T0().a.j((incomingReplyLineOffset shr 32).toInt().toFloat(), 0f)

        // The thread infos are resolved on first read, here at draw time.
        val previousThreadInfo by previousThreadInfoDelegate
        val nextThreadInfoForHeader by nextThreadInfoForHeaderDelegate
        if (ThreadInfoHelper.joinsThreads(previousThreadInfo, nextThreadInfoForHeader)) {
            d4.a_2.d(drawScope, highlightColor, density)
        }

        // This undoes the earlier translate, so later drawing in this scope starts unshifted.
        drawScope.T0().a.j(-(incomingReplyLineOffset shr 32).toInt().toFloat(), -0f)
    }
}
