/*
 * Carries the per-chat values the command code reads: the own user id, mention options, the chat
 * id and room ids.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle

data class CommandSettings(
    internal val selfUserId: String,
    internal val supportsSelfMention: Boolean,
    internal val roomMentionName: String?,
    internal val chatId: Int,
    internal val roomIds: List<String>,
    internal val outgoingRoomId: String,
) {
    /**
     * Declared outside the constructor, so it can be changed later and is left out of equals,
     * hashCode and copy.
     */
    var suggestionState: EventHtmlStyle? = null
}
