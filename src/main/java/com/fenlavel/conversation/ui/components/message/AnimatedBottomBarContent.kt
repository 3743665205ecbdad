/*
 * Renders the message bottom bar items as wrapping rows, mirrored when the bar is aligned to the
 * end. The start path hands the items straight to BottomBarFlowContent inside a FlowRow. The end
 * path flips LocalLayoutDirection and delegates to MirroredBottomBarContent. Both paths share 6 dp
 * item spacing and BottomBarRowSpacing between rows.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository
import kotlinx.collections.immutable.ImmutableList

/**
 * Holds every value the bar needs and is called as composable content with an
 * AnimatedVisibilityScope; only Alignment.End takes the mirrored path, and any other alignment
 * lays out from the start.
 */
class AnimatedBottomBarContent(
    val alignment: Alignment.Horizontal,
    val enabled: Boolean,
    val items: ImmutableList<*>,
    val onDismiss: Function0<*>?,
    val onExpand: Function0<*>,
    val onItemClick: Function1<*, *>,
    val onItemLongClick: Function1<*, *>,
    val attachmentRepository: AttachmentRepository,
    val imageLoader: ImageLoader,
    val expanded: Boolean,
    val onAction: Function2<*, *, *>,
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val isEndAligned = alignment == Alignment.End
        // Items pack toward Start, and under the flipped direction on the end path that start edge
        // is the physical end.
        val horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start)
        val verticalArrangement = Arrangement.spacedBy(BottomBarRowSpacing, Alignment.Top)
        if (isEndAligned) {
            // Content is laid out with the opposite layout direction so it starts from the end side.
            val layoutDirection = LocalLayoutDirection.current
            // Only Rtl becomes Ltr; Ltr and any other value become Rtl, so a left-to-right screen
            // fills the bar from the right edge.
            val newLayoutDir = when (layoutDirection) {
                LayoutDirection.Rtl -> LayoutDirection.Ltr
                else -> LayoutDirection.Rtl
            }
            CompositionLocalProvider(LocalLayoutDirection provides newLayoutDir) {
                // The caller's original direction is passed along because the surrounding provider
                // now reports the flipped one.
                MirroredBottomBarContent(
                    horizontalArrangement,
                    verticalArrangement,
                    layoutDirection,
                    enabled,
                    items,
                    onDismiss,
                    onExpand,
                    onItemClick,
                    onItemLongClick,
                    attachmentRepository,
                    imageLoader,
                    expanded,
                    onAction,
                )
            }
        } else {
            // There is no item limit per row, so rows break only when the width runs out.
            FlowRow(
                modifier = Modifier,
                horizontalArrangement = horizontalArrangement,
                verticalArrangement = verticalArrangement,
                itemVerticalAlignment = Alignment.Top,
                maxItemsInEachRow = Int.MAX_VALUE,
            ) {
                BottomBarFlowContent(
                    enabled,
                    items,
                    onDismiss,
                    onExpand,
                    onItemClick,
                    onItemLongClick,
                    attachmentRepository,
                    imageLoader,
                    expanded,
                    onAction,
                )
            }
        }
    }
}
