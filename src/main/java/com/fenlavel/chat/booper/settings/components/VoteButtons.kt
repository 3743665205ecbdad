/*
 * Shows a stateless thumbs-up and thumbs-down pair joined as one split pill, with the filled icon
 * marking the current vote. Each tap reports the wanted vote through onVote. The caller must pass
 * that back as vote for the icons to change. VoteIconButton supplies the shaped, tinted surface
 * around each icon.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Upvote/Downvote component for feature ratings
 */
@Composable
fun VoteButtons(
    modifier: Modifier = Modifier,
    vote: FeatureVote?,
    onVote: (FeatureVote?) -> Unit,
) {
    // Tapping the side that is already chosen clears it. With vote set to UPVOTE, tapping upvote
    // sends null, while tapping downvote sends DOWNVOTE and switches sides in one tap.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Upvote button
        VoteIconButton(
            icon = if (vote == FeatureVote.UPVOTE) {
                Icons.Default.ThumbUp
            } else {
                Icons.Outlined.ThumbUp
            },
            shape = ButtonShapes.startPillShape,
            onClick = {
                onVote(if (vote == FeatureVote.UPVOTE) null else FeatureVote.UPVOTE)
            }
        )

        // The 2 dp gap separates the halves, with their small inner corners facing each other
        // across it.
        Spacer(Modifier.width(2.dp))

        // Downvote button
        VoteIconButton(
            icon = if (vote == FeatureVote.DOWNVOTE) {
                Icons.Default.ThumbDown
            } else {
                Icons.Outlined.ThumbDown
            },
            shape = ButtonShapes.endPillShape,
            onClick = {
                onVote(if (vote == FeatureVote.DOWNVOTE) null else FeatureVote.DOWNVOTE)
            }
        )
    }
}

@Composable
fun VoteIconButton(
    icon: ImageVector,
    shape: Shape,
    onClick: () -> Unit
) {
    // Both halves get the same surfaceContainerHigh color and are sized only by the icon, since no
    // modifier is passed through.
    Surface(
        onClick = onClick,
        modifier = Modifier,
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
        )
    }
}
