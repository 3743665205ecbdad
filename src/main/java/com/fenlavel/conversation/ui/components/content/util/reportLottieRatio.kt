/*
 * Passes width divided by height to the optional callback, but only when both values are positive.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.aghajari.rlottie.AXrLottieDrawable

internal fun reportLottieRatio(
    drawable: AXrLottieDrawable,
    onRatioAvailable: ((Float) -> Unit)?,
) {
    // A value of zero or less becomes null, so no ratio is reported and no division by zero can
    // happen.
    val width = drawable.c.takeIf { it > 0 }
    val height = drawable.d.takeIf { it > 0 }

    if (width != null && height != null) {
        // For example, 200 and 100 give 2.0.
        onRatioAvailable?.invoke(width.toFloat() / height.toFloat())
    }
}
