/*
 * Builds chat-preview strings for reactions. describeReaction matches the trimmed emoji to one
 * slot of the sender's ReactionSentencesHolder and formats that string with the arguments
 * ReactionSender supplies. describeReactedMessage turns a MessageEntity into a short phrase,
 * choosing neutral wording or "your" wording by who sent it. Both sentence sets fill the same
 * slots, so the sender type alone decides between direct-message and named wording.
 */
package app.chat.reactions

import android.content.Context
import androidx.annotation.StringRes
import com.fenlavel.android.R
import com.fenlavel.database.persistent.messages.MessageContentType.FILE
import com.fenlavel.database.persistent.messages.MessageContentType.IMAGE
import com.fenlavel.database.persistent.messages.MessageContentType.NOTICE
import com.fenlavel.database.persistent.messages.MessageContentType.STICKER
import com.fenlavel.database.persistent.messages.MessageContentType.TEXT
import com.fenlavel.database.persistent.messages.MessageContentType.VIDEO
import com.fenlavel.database.persistent.messages.MessageContentType.VOICE
import com.fenlavel.database.persistent.messages.MessageEntity

object ReactionText {
    /**
     * Used by ReactionSender.DM, whose arguments are reactedTo then emoji.
     */
    val dmSentences = ReactionSentencesHolder(
        loved = R.string.chat_preview_dm_reacted_love_to,
        liked = R.string.chat_preview_dm_reacted_like_to,
        disliked = R.string.chat_preview_dm_reacted_dislike_to,
        laughed = R.string.chat_preview_dm_reacted_laugh_to,
        questioned = R.string.chat_preview_dm_reacted_question_to,
        emphasized = R.string.chat_preview_dm_reacted_emphasize_to,
        reactedWith = R.string.chat_preview_dm_reacted_emoji_to,
        reacted = R.string.chat_preview_dm_reacted_to
    )
    /**
     * Used by ReactionSender.Other, whose arguments start with the display name.
     */
    val namedSentences = ReactionSentencesHolder(
        loved = R.string.chat_preview_name_reacted_love_to,
        liked = R.string.chat_preview_name_reacted_like_to,
        disliked = R.string.chat_preview_name_reacted_dislike_to,
        laughed = R.string.chat_preview_name_reacted_laugh_to,
        questioned = R.string.chat_preview_name_reacted_question_to,
        emphasized = R.string.chat_preview_name_reacted_emphasize_to,
        reactedWith = R.string.chat_preview_name_reacted_emoji_to,
        reacted = R.string.chat_preview_name_reacted_to
    )

    fun describeReaction(
        context: Context,
        reactedTo: String,
        emoji: String,
        reactionSender: ReactionSender
    ): String {
        val senderSentences = reactionSender.sentences
        @StringRes val sentence = when (emoji.trim()) {
            "\u2764\uFE0F" -> senderSentences.loved
            "\uD83D\uDC4D\uFE0F" -> senderSentences.liked
            "\uD83D\uDC4D" -> senderSentences.liked
            "\uD83D\uDC4E" -> senderSentences.disliked
            "\uD83D\uDC4E\uFE0F" -> senderSentences.disliked
            "\uD83D\uDE02" -> senderSentences.laughed
            "\uD83E\uDD14" -> senderSentences.questioned
            "\u2753" -> senderSentences.questioned
            "\u2753\uFE0F" -> senderSentences.questioned
            "\u203C\uFE0F" -> senderSentences.emphasized
            else -> {
                // This prefix test runs on the untrimmed emoji, so an mxc value with leading
                // whitespace lands on reactedWith rather than reacted.
                if (emoji.startsWith("mxc")) {
                    senderSentences.reacted
                } else {
                    senderSentences.reactedWith
                }
            }
        }
        // The list is spread into varargs; for Other with displayName "user1" reacting to "hi",
        // the arguments are ("user1", "hi", emoji) in that order.
        return context.getString(sentence, *reactionSender.formatArguments(reactedTo, emoji).toTypedArray())
    }

    fun describeReactedMessage(
        context: Context,
        reactedTo: MessageEntity?,
    ): String {
        // A missing message, or one not sent by the current user, gets neutral wording; only the
        // current user's own messages reach the "your" branch below.
        if (reactedTo == null || !reactedTo.isSentByMe) {
            return when (reactedTo?.type) {
                // reactedTo?.type is null when the message itself is null, so this branch also
                // covers the missing-message case.
                null -> context.getString(R.string.chat_preview_reacted_to_a_message)
                TEXT, NOTICE -> {
                    // Deleted text or notice messages show a deleted-message phrase instead of
                    // their content.
                    if (reactedTo.isDeleted) {
                        context.getString(
                            R.string.chat_preview_reacted_to_a_deleted_message,
                        )
                    } else {
                        // Content is wrapped in double quotes, so hi becomes "hi"; a null
                        // textContent or content falls back to the generic phrase.
                        reactedTo.textContent?.content?.let { "\"$it\"" }
                            ?: context.getString(
                                R.string.chat_preview_reacted_to_a_message,
                            )
                    }
                }

                IMAGE -> context.getString(R.string.chat_preview_reacted_to_a_photo)
                VIDEO -> context.getString(R.string.chat_preview_reacted_to_a_video)
                FILE -> context.getString(R.string.chat_preview_reacted_to_a_file)
                VOICE -> context.getString(R.string.chat_preview_reacted_to_a_voice_note)
                STICKER -> context.getString(R.string.chat_preview_reacted_to_a_sticker)
                else -> context.getString(R.string.chat_preview_reacted_to_a_message)
            }
        }
        // Here reactedTo is non-null and sent by the current user, so each type maps to its "your"
        // string, mirroring the branches above.
        return when (reactedTo.type) {
            TEXT, NOTICE -> {
                if (reactedTo.isDeleted) {
                    context.getString(
                        R.string.chat_preview_reacted_to_your_deleted_message,
                    )
                } else {
                    // Uses the same quoting as above, but the fallback is the "your message"
                    // string.
                    reactedTo.textContent?.content?.let { "\"$it\"" }
                        ?: context.getString(R.string.chat_preview_reacted_to_your_message)
                }
            }

            IMAGE -> context.getString(R.string.chat_preview_reacted_to_your_photo)
            VIDEO -> context.getString(R.string.chat_preview_reacted_to_your_video)
            FILE -> context.getString(R.string.chat_preview_reacted_to_your_file)
            VOICE -> context.getString(R.string.chat_preview_reacted_to_your_voice_note)
            STICKER -> context.getString(R.string.chat_preview_reacted_to_your_sticker)
            else -> context.getString(R.string.chat_preview_reacted_to_your_message)
        }
    }
}
