/*
 * Turns window size classes and posture into a pane scaffold directive: two horizontal panes with
 * 8 dp padding and spacing only for a non-compact width outside a bubble with folders shown,
 * otherwise one unpadded pane. Separating hinges become excluded bounds.
 */
package com.fenlavel.chat.booper.ui.adaptive

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.PaneScaffoldDirective
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.compose.ui.unit.dp
import timber.log.Timber

@OptIn(ExperimentalMaterial3AdaptiveApi::class)
fun calculateAdaptiveLayout(
    isBubble: Boolean,
    adaptiveInfo: WindowAdaptiveInfo,
    shouldShowFolders: Boolean,
): PaneScaffoldDirective {
    // Only the width class drives the pane choice; the height class is just logged.
    val sizeWidth = adaptiveInfo.windowSizeClass.windowWidthSizeClass
    val sizeHeight = adaptiveInfo.windowSizeClass.windowHeightSizeClass

    // Timber.tag applies to the next log call only, so it must stay right before Timber.d.
    Timber.tag("AdaptiveLayout")
    Timber.d("IsBubble: $isBubble, Width: ${sizeWidth}, Height: ${sizeHeight}")

    // Two panes with padding and spacing when there is room; otherwise a single edge-to-edge pane.
    val (spacing, surfaceCount) =
        if (sizeWidth != WindowWidthSizeClass.COMPACT && !isBubble && shouldShowFolders) {
            // Example: a medium-width window that is not a bubble and shows folders yields 8 dp
            // padding, an 8 dp spacer and up to two panes.
            Pair(
                8.dp,
                2,
            )
        } else {
            Pair(
                0.dp,
                1,
            )
        }
    return PaneScaffoldDirective(
        contentPadding = PaddingValues(spacing),
        maxHorizontalPartitions = surfaceCount,
        horizontalPartitionSpacerSize = spacing,
        maxVerticalPartitions = 1,
        verticalPartitionSpacerSize = 0.dp,
        excludedBounds =
            adaptiveInfo.windowPosture.hingeList
                .mapNotNull { hinge ->
                    if (hinge.isSeparating) {
                        // Only separating hinges are excluded from pane placement; the others
                        // map to null and are dropped.
                        hinge.bounds
                    } else {
                        null
                    }
                },
    )
}
