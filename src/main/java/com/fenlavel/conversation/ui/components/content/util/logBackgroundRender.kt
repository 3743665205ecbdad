/*
 * Builds a diagnostic string from the background state, the debug id and the runtime class name of
 * the target MediaState.
 */
package com.fenlavel.conversation.ui.components.content.util

internal fun logBackgroundRender(
    targetState: MediaState,
    debugId: String,
    state: EventImageSource,
) {
    val logger = qs.a.a
    logger.m("ThumbnailContent")
    logger.j("Render bg state $state for $debugId from ${targetState::class.java.simpleName}")
}
