/*
 * Turns a media tap into a lightbox request. The tapped bubble's coordinates and size are wrapped
 * with the captured message in a LightboxMessage and passed to the media callback.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.fsv.LightboxMessage
import com.fenlavel.database.persistent.messages.Message2
import androidx.compose.ui.unit.Dp

private class MediaClickHandler(
    private val onMediaClicked: Function1<LightboxMessage, Unit>,
    private val message: Message2
) : Function2<BubbleCoordinates, Dp, Unit> {
    override fun invoke(
        event: BubbleCoordinates,
        size: Dp
    ) {
        onMediaClicked(
            LightboxMessage(
                event,
                size,
                message = message
            )
        )
    }
}
