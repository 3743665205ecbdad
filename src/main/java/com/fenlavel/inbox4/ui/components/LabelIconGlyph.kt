package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A label icon by its id (app.palette's IconNames), [size] square, tinted [tint] (written from the
 * label icons screen's call): the id's Material Symbols glyph, drawn by SwipeActionIcons.SwipeLabelText.
 */
@Composable
fun SwipeActionIcons(icon: String, contentDescription: String?, size: Dp, modifier: Modifier = Modifier, tint: Color) {
    SwipeActionIcons.SwipeLabelText(icon, contentDescription, size.value, modifier.size(size), tint)
}
