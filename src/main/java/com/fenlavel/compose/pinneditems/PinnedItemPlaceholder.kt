/*
 * Draws the grey loading block that takes the place of a pinned tile's preview while that tile is
 * being dragged. It must be called inside a Box, and it fills that box apart from the padding.
 */
package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.PinnedItemPlaceholder() {
    // The 75 dp bottom padding keeps the block in the upper part of the tile. On a 121 dp tall
    // tile, that leaves 44 dp of height above the padding.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().align(Alignment.Center)
            .padding(start = 2.dp, top = 2.dp, end = 2.dp, bottom = 75.dp),
    ) {
        PinnedItemImageLoading()
    }
}

/**
 * The loading block: a rounded box of the preview bubble's body size (56 x 40dp) at the top
 * centre, in the theme's surface variant colour.
 */
@Composable
fun androidx.compose.foundation.layout.BoxWithConstraintsScope.PinnedItemImageLoading() {
    androidx.compose.foundation.layout.Box(
        modifier = Modifier.align(Alignment.TopCenter)
            .size(width = minOf(56.dp, maxWidth), height = minOf(40.dp, maxHeight))
            .background(
                androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant,
                androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
            ),
    )
}
