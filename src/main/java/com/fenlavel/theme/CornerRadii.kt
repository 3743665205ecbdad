package com.fenlavel.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The corner radii of a grouped list's rows (the spaces sheet's surfaces): a group's first and
 * last rows round their outer edge by [outer], edges between two rows of a group by [inner].
 */
public object CornerRadii {
    val outer: Dp = 16.dp

    val inner: Dp = 4.dp
}
