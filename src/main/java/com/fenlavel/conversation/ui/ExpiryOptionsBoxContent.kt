/*
 * Shows a content block inside an animated visibility wrapper over a message. The block is
 * anchored to the bottom right for the user's own messages and to the bottom left otherwise. It
 * shows only while the box is enabled, no save is running, and the message is not remote. The
 * content receives the selection state, expiry flow and callbacks unchanged.
 */
package com.fenlavel.conversation.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.ui.AnimatedSlideHelpers

class ExpiryOptionsBoxContent(
    val enabled: Boolean,
    val inProgress: MutableState<Boolean>,
    val isRemote: Boolean,
    val message: MessageEntity,
    val messageItem: w9.g_2.i_2,
    val currentSelection: MutableState<Long?>,
    val paddingDp: Float,
    val expiryFlow: kotlinx.coroutines.flow.StateFlow<*>,
    val scrollState: MessageActions,
    val onSelect: (Any?) -> Unit,
    val onDismiss: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // inProgress is read through Compose state, so when a save starts or ends this call
        // recomposes and the content hides or shows again.
        AnimatedSlideHelpers.AnimatedContentVisibility(
            visible = enabled && !inProgress.value && !isRemote,
            alignment = if (message.isSentByMe) {
                AnimatedSlideHelpers.BOTTOM_RIGHT
            } else {
                AnimatedSlideHelpers.BOTTOM_LEFT
            },
            content = HealthConnectActionLink(
                messageItem,
                currentSelection,
                boxWithConstraintsScope,
                message,
                paddingDp,
                expiryFlow,
                scrollState,
                onSelect,
                onDismiss
            )
        )
    }
}
