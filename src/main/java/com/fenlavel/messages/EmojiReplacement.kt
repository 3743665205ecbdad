/*
 * Puts a custom emoji and a mention behind one sealed type, so both kinds of span are handled
 * alike by start and end, which are copied from the wrapped value once at construction.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.CustomEmoji
import com.fenlavel.database.persistent.messages.Mention

sealed interface EmojiReplacement {
    val start: Int
    val end: Int

    data class CustomEmojiReplacement(val value: CustomEmoji) : EmojiReplacement {
        override val start: Int = this.value.start
        override val end: Int = this.value.end
    }

    data class MentionReplacement(val value: Mention) : EmojiReplacement {
        override val start: Int = this.value.start
        override val end: Int = this.value.end
    }
}
