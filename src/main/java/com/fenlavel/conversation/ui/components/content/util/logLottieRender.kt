/*
 * Builds a diagnostic string naming the debug id and the Lottie RenderMode used for rendering.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.airbnb.lottie.RenderMode

internal fun logLottieRender(
    debugId: String,
    renderMode: RenderMode,
) {
    val logger = qs.a.a
    logger.m("ThumbnailContent")
    logger.a("Render lottie $debugId with render mode $renderMode")
}
