/*
 * Builds drawing and content lambdas for message rendering: one paints a background behind a user
 * mention, and one centers an ItemLabel for a SpaceRow.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.fenlavel.android.messageformat.LineBox
import com.fenlavel.android.messageformat.MatrixBodyAnnotation
import com.fenlavel.inbox4.ui.components.ItemLabel
import com.fenlavel.theme.Dimensions
import app.inbox.model.SpaceRow

// Highlights mentions of the given user with a rounded background.
fun mentionHighlight(userId: String, color: Color): DrawScope.(MatrixBodyAnnotation.UserMention, LineBox) -> Unit =
    { mention, position ->
        val bounds = position.bounds
        if (mention.userId == userId) {
            // Small radius from Dimensions, converted to pixels with this scope's density.
            val radius = Dimensions.Radius.small.toPx()
            drawRoundRect(
                color = color,
                topLeft = bounds.topLeft,
                size = bounds.size,
                cornerRadius = CornerRadius(radius, radius),
            )
        }
    }

/**
 * The label is centered in the caller's Box through the BoxScope receiver.
 */
fun toolbarButtonContent(spaceRow: SpaceRow, color: Color): @Composable BoxScope.() -> Unit = {
    ItemLabel(spaceRow, color, Modifier.align(Alignment.Center))
}
