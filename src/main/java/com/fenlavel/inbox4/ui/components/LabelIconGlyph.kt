package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A label icon by its id (app.palette's IconNames), [size] square, tinted [tint] (written from the
 * label icons screen's call): the icon is labelpicker's Material icon of the id's name, as the
 * label editor's picker draws it.
 */
@Composable
fun SwipeActionIcons(icon: String, contentDescription: String?, size: Dp, modifier: Modifier = Modifier, tint: Color) {
    Icon(labelpicker.labelIcon(icon), contentDescription, modifier.size(size), tint)
}
