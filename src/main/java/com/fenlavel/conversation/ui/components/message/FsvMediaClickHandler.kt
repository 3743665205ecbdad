/*
 * Turns a media click into an FsvMediaItem and hands it to the callback. The window context and
 * thumbnail modifier supplied at click time are combined with the message fixed when the handler
 * was built.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.fsv.FsvContext
import com.fenlavel.conversation.ui.components.fsv.FsvMediaItem
import com.fenlavel.database.persistent.messages.Message
import t0.f_2

internal class FsvMediaClickHandler(
    private val onMediaClicked: (FsvMediaItem) -> Unit,
    private val message: Message,
) : (FsvContext, f_2) -> Unit {
    override fun invoke(boundsInWindowFsv: FsvContext, thumbModifier: f_2) {
        onMediaClicked(
            FsvMediaItem(
                boundsInWindowFsv = boundsInWindowFsv,
                thumbModifier = thumbModifier,
                message = message,
            ),
        )
    }
}
