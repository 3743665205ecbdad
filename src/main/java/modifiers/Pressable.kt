package modifiers

import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier

/** An element that takes a long press and a click (with the theme's press indication). */
fun Modifier.pressable(onLongClick: () -> Unit, onClick: () -> Unit): Modifier =
    combinedClickable(onLongClick = onLongClick, onClick = onClick)
