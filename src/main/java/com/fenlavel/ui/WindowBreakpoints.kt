/*
 * Window widths from 346 to 390, a span of 44, that bound the padding interpolation in
 * WindowClass.
 */
package com.fenlavel.ui

object WindowBreakpoints {
    const val MIN_WIDTH = 346f
    const val MAX_WIDTH = 390f
    const val WIDTH_RANGE = MAX_WIDTH - MIN_WIDTH
}
