/*
 * Builds a new MentionsPostProcessor on each call, passing false and the two empty mention and
 * room click handlers.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.content.util.processors.MentionsPostProcessor

object MentionsPostProcessorProvider : () -> MentionsPostProcessor {
    override fun invoke() = MentionsPostProcessor(
        false,
        MentionClickHandler,
        RoomClickHandler,
    )
}
