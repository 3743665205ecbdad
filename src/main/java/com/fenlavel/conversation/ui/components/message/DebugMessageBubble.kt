/*
 * Draws a chat message bubble around caller-supplied content, choosing its corner shape from the
 * message direction and its position in a cluster. One modifier chain is built first, in this
 * order: side padding, then clipping to the chosen shape, then the background. That chain goes on
 * an inner Box that holds the content, so the background and the content are both cut to the same
 * shape. For outgoing messages the narrowed corners are on the end side, and for incoming messages
 * they are on the start side.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
internal fun MessageBubble(
    isOutgoing: Boolean,
    clusterType: ClusterType,
    backgroundType: BackgroundType,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Padding comes before clip, so the 4dp gap sits outside the rounded shape. Background comes
    // after clip, so the color or gradient fills only the clipped area.
    val bubbleModifier = modifier
        .padding(
            if (isOutgoing) {
                PaddingValues(end = 4.dp)
            } else {
                PaddingValues(start = 4.dp)
            },
        )
        .then(
            when (clusterType) {
                // A standalone message or a whole segment gets 12dp on all four corners.
                ClusterType.Single,
                ClusterType.Segment.Full,
                -> Modifier.clip(RoundedCornerShape(12.dp))

                // For the first bubble of a group, only the bottom corner on the sender's side
                // shrinks to 6dp. For example, an outgoing bubble gets bottomEnd 6dp and keeps
                // 12dp everywhere else.
                ClusterType.Grouped.First -> if (isOutgoing) {
                    Modifier.clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 12.dp,
                            bottomEnd = 6.dp,
                        ),
                    )
                } else {
                    Modifier.clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 6.dp,
                            bottomEnd = 12.dp,
                        ),
                    )
                }

                // For a middle bubble, both corners on the sender's side are 6dp, so it joins the
                // bubbles above and below it.
                ClusterType.Grouped.Middle -> if (isOutgoing) {
                    Modifier.clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 6.dp,
                            bottomStart = 12.dp,
                            bottomEnd = 6.dp,
                        ),
                    )
                } else {
                    Modifier.clip(
                        RoundedCornerShape(
                            topStart = 6.dp,
                            topEnd = 12.dp,
                            bottomStart = 6.dp,
                            bottomEnd = 12.dp,
                        ),
                    )
                }

                // For the last bubble, only the top corner on the sender's side is 6dp, and its
                // bottom corners are fully rounded at 12dp.
                ClusterType.Grouped.Last -> if (isOutgoing) {
                    Modifier.clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 6.dp,
                            bottomStart = 12.dp,
                            bottomEnd = 12.dp,
                        ),
                    )
                } else {
                    Modifier.clip(
                        RoundedCornerShape(
                            topStart = 6.dp,
                            topEnd = 12.dp,
                            bottomStart = 12.dp,
                            bottomEnd = 12.dp,
                        ),
                    )
                }

                // These rounded tops with square bottoms let the next segment piece sit flush
                // underneath.
                ClusterType.Segment.Header,
                ClusterType.Segment.Top,
                -> Modifier.clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                )

                // Inner pieces have no rounding, so stacked pieces form one continuous block.
                ClusterType.Segment.Inner -> Modifier.clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                )

                // Footer and bottom pieces close the block with rounded bottoms under square tops.
                ClusterType.Segment.Footer,
                ClusterType.Segment.Bottom,
                -> Modifier.clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp,
                    ),
                )
            },
        )
        .then(
            when (backgroundType) {
                is BackgroundType.Gradient -> Modifier.background(backgroundType.bubbleGradient)
                is BackgroundType.Solid -> Modifier.background(backgroundType.bubbleColor)
                // With None, no background is drawn, but the clip above still applies to the
                // content.
                BackgroundType.None -> Modifier
            },
        )
    // The outer Box adds no spacing. The caller's modifier is carried inside bubbleModifier, so it
    // lands on the inner Box.
    Box(
        modifier = Modifier
            .padding(horizontal = 0.dp),
    ) {
        // No tail is drawn for the last bubble of a group.
        if (backgroundType is BackgroundType.Solid && clusterType !is ClusterType.Single) {
            if (clusterType is ClusterType.Grouped.Last) {
            }
        }
        if (backgroundType is BackgroundType.Gradient && clusterType !is ClusterType.Single) {
            if (clusterType is ClusterType.Grouped.Last) {
            }
        }
        // Content is centered inside the clipped, padded area.
        Box(
            bubbleModifier,
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
