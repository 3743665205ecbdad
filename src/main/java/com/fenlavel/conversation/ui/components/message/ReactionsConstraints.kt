package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.fenlavel.database.persistent.messages.LinkPreviewEntity

class ReactionsConstraints(
    private val isOutgoing: Boolean,
    private val isFirst: Boolean,
    private val previousReference: ConstrainedLayoutReference,
    private val message: LinkPreviewEntity?,
    private val anchorReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        val top = top
        val parent = parent
        // Outgoing reactions align to the end edge, incoming ones to the start edge.
        if (isOutgoing) {
            end.linkTo(parent.end)
        } else {
            start.linkTo(parent.start)
        }
        if (isFirst) {
            // The first row overlaps the previous item by 8dp, with no margin when that item is
            // gone.
            top.linkTo(previousReference.bottom, margin = (-8).dp, goneMargin = 0.dp)
        } else if (message != null) {
            top.linkTo(anchorReference.bottom)
        }
    }
}
