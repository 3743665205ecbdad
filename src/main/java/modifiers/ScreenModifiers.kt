package modifiers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The modifier a full screen's Scaffold gets: the whole available space. */
fun Modifier.screenModifier(): Modifier = fillMaxSize()

/** The modifier a screen's corner icon button gets: the 48dp touch target. */
fun Modifier.cornerButtonModifier(): Modifier = size(48.dp)
