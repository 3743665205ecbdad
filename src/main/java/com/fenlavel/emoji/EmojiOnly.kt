/*
 * Decides whether a message body is only emoji: HTML img tags carrying data-mx-emoticon, or
 * Unicode emoji found by EmojiCompat, which peels one emoji off the front per recursive call.
 */
package com.fenlavel.emoji

import androidx.emoji2.text.EmojiCompat
import timber.log.Timber

/** Maximum number of emoji to treat as "emoji-only". */
private const val EMOJI_ONLY_MAX_LENGTH: Int = 20

private val emoticonRegex = "<img\\s+([^>]*)data-mx-emoticon([^>]*)>".toRegex()

/**
 * Surrounding whitespace is ignored, but any text between tags breaks the length match, so two
 * tags separated by a space return false.
 */
fun containsOnlyEmoticons(str: String?): Boolean {
    if (str == null) return false
    val trimmed = str.trim()
    val matches = emoticonRegex.findAll(str)
    if (matches.count() > EMOJI_ONLY_MAX_LENGTH) return false
    val contentLength = matches.map { it.value }.joinToString("").length
    val onlyContainsEmoticons = contentLength == trimmed.length
    return onlyContainsEmoticons
}

internal fun containsOnlyEmojis(value: String?, limit: Int? = null, trim: Boolean = true): Boolean {
    if (value == null) return false
    if (limit != null && limit <= 0) return false
    // This caps UTF-16 length, not emoji count, so 21 chars fail even if they form fewer emoji.
    if (value.length > EMOJI_ONLY_MAX_LENGTH) return false
    val compat =
        try {
            EmojiCompat.get()
        } catch (e: IllegalStateException) {
            Timber.e("EmojiCompat not initialized yet, cannot check for emoji-only-messages")
            return false
        }
    if (compat.loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
        Timber.e(
            "EmojiCompat loadState ${compat.loadState} != succeeded, cannot check for emoji-only-messages"
        )
        return false
    }
    val inp = if (trim) value.trim() else value
    val matchStart = compat.getEmojiStart(inp, 0)
    if (matchStart != 0) return false
    val end = compat.getEmojiEnd(inp, 0)

    when (end) {
        -1 -> return false
        inp.length -> return true
        in (Int.MIN_VALUE..<inp.length) -> {
            val substring = inp.substring(end)

            // Each step consumes one emoji and lowers the limit, so limit 2 on three emoji reaches
            // 0 and fails; trimming the rest lets spaces between emoji pass.
            return containsOnlyEmojis(substring, limit?.let { it - 1 }, true)
        }
        else -> {
            Timber.e("EmojiCompat: containsOnlyEmojis returned an error")
            return false
        }
    }
}
