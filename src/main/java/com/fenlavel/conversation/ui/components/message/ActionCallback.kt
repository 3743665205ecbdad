package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia

// Type 0 passes the current bubble coordinates held in the state, any other type passes the composer media
class ActionCallback(
    val callback: (Any?) -> Unit,
    val target: Any?,
    val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            // For type 0 the target must be a non-null MutableState, or the cast throws. For other
            // types a null target is passed on as null.
            0 -> callback((target as MutableState<*>).value as BubbleCoordinates?)
            else -> callback(target as ComposerMedia?)
        }
    }
}
