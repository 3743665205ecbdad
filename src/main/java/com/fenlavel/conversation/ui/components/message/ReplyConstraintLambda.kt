/*
 * Constraint block for the reply element. It takes the same horizontal anchor as the mss
 * constraint, and chooses its top anchor from whichever attachment is present.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.fenlavel.database.persistent.messages.LinkPreview

private class ReplyConstraintLambda(
    private val outgoing: Boolean,
    private val mssRef: ConstrainedLayoutReference,
    private val hasImageContent: Boolean,
    private val imageRef: ConstrainedLayoutReference,
    private val linkPreview: LinkPreview?,
    private val linkPreviewRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            if (outgoing) {
                end.linkTo(mssRef.start)
            } else {
                start.linkTo(parent.start)
            }

            // Image content takes precedence over a link preview. The negative margin pulls the
            // reply's top 8 dp above the image's bottom edge. When there is neither an image nor a
            // preview, no top link is set at all.
            if (hasImageContent) {
                top.linkTo(imageRef.bottom, margin = (-8).dp)
            } else if (linkPreview != null) {
                top.linkTo(linkPreviewRef.bottom)
            }
        }
    }
}
