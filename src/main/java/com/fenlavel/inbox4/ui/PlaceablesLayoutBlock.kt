package com.fenlavel.inbox4.ui

import androidx.compose.ui.layout.n1_2

class PlaceablesLayoutBlock(
    @JvmField val width: Int,
    @JvmField val overlapCount: Int,
    @JvmField val placeables: ArrayList<*>,
    @JvmField val overlaps: IntArray
) : (n1_2.a_2) -> Unit {

    // Places the items left to right, centered vertically, each pulled back by its overlap
    override fun invoke(layout: n1_2.a_2) {
        var x = 0
        placeables.forEachIndexed { index, item ->
            val placeable = item as n1_2
            // The y position is (width - d) / 2. It is negative when d exceeds width.
            layout.x(placeable, x, (width - placeable.d) / 2, index.toFloat())
            // Example: c values 40, 40, 40 with overlaps [10, 10] and overlapCount 2 give x = 0,
            // 30, 60. Items at or past overlapCount advance by their full c. overlaps needs at
            // least overlapCount entries.
            x += placeable.c - (if (index < overlapCount) overlaps[index] else 0)
        }
    }
}
