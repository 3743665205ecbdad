/*
 * Builds ConstraintLayout constraints for one element: the reply flag picks its horizontal side,
 * and the presence of a link preview entity picks its top anchor.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.fenlavel.database.persistent.messages.LinkPreviewEntity

class SendLaterConstraints(
    private val isReply: Boolean,
    private val container: LinkPreviewEntity?,
    private val start: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val self = scope.top
        val parent = scope.parent

        // Non-replies are pinned to the parent's start and replies to the parent's end.
        if (!isReply) {
            scope.start.linkTo(parent.start)
        } else {
            scope.end.linkTo(parent.end)
        }

        // With a preview, the top sits below the bottom of the start reference; without one it
        // sits at the parent's top.
        if (container != null) {
            self.linkTo(start.bottom)
        } else {
            self.linkTo(parent.top)
        }
    }
}
