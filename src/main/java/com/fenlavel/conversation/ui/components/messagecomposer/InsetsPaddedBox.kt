/*
 * Fills the available space, pads it by the given window insets and places ComposerContainer,
 * holding ComposerRow, at the top-start corner.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun InsetsPaddedBox(
    modifier: Modifier = Modifier,
    insets: WindowInsets,
) {
    // With propagateMinConstraints false, the child does not inherit the minimum size from
    // fillMaxSize and can stay smaller than the box.
    Box(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(insets),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
        content = { ComposerContainer(content = ComposerRow) },
    )
}
