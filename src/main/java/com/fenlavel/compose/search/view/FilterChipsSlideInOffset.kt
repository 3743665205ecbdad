/*
 * Scales a slide offset by the direction, so the offset is kept for 1 and negated for -1.
 */
package com.fenlavel.compose.search.view

private class FilterChipsSlideInOffset(private val direction : Int) : (Int) -> Int {
    override fun invoke(offset: Int): Int {
        return offset * direction
    }
}
