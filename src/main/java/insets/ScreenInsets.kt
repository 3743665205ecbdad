package insets

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Keeps a full screen's content inside the safe drawing area: clear of the system bars, cutouts and keyboard. */
fun Modifier.screenInsetsPadding(): Modifier = safeDrawingPadding()
