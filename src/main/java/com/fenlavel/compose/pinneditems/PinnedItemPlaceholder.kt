package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Needs BoxScope to align centrally. The 75dp bottom inset keeps the loading block off the lower
 * part of the item.
 */
@Composable
fun BoxScope.PinnedItemPlaceholder() {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().align(Alignment.Center)
            .padding(start = 2.dp, top = 2.dp, end = 2.dp, bottom = 75.dp),
    ) {
        PinnedItemImageLoading()
    }
}
