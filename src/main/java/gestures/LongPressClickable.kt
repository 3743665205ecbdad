package gestures

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier

/** A tap runs [onClick], a long press [onLongClick] (the reaction chips' gesture). */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.longPressClickable(onLongClick: () -> Unit, onClick: () -> Unit): Modifier =
    combinedClickable(onLongClick = onLongClick, onClick = onClick)
