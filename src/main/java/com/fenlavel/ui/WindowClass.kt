/*
 * Derives padding from a window width and logs each construction. The padding is fixed outside the
 * breakpoint range and blended linearly inside it.
 */
package com.fenlavel.ui

import com.fenlavel.theme.Dimensions
import logging.AppLogger

class WindowClass(val width: Int) {

    init {
        AppLogger.log("Initialize WindowClass for width=$width")
    }

    fun getPaddingDp() = when {
        width >= WindowBreakpoints.MAX_WIDTH -> Dimensions.sizeHuge
        width <= WindowBreakpoints.MIN_WIDTH -> Dimensions.sizeMedium
        else -> {
            val minPadding = Dimensions.sizeHuge
            val maxPadding = Dimensions.sizeMedium
            // For example, width 368 gives (368 - 346) / 44 = 0.5, so the result lies halfway from
            // sizeMedium toward sizeHuge.
            val progress =
                (width.toFloat() - WindowBreakpoints.MIN_WIDTH) / WindowBreakpoints.WIDTH_RANGE
            maxPadding + (minPadding - maxPadding) * progress
        }
    }
}
