/*
 * Mirrors the slide-in offset by negating the scaled value, so 40 with direction 1 gives -40.
 */
package com.fenlavel.compose.search.view

private class FilterChipsSlideOutOffset(private val direction : Int) : (Int) -> Int {
    override fun invoke(offset: Int): Int {
        return -offset * direction
    }
}
