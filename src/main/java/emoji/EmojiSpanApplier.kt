/*
 * Finds emoji in a Spannable with ChatWorkStatusMss's regex and attaches an EmojiSpan for each
 * match whose start offset doesn't already have one, so calling it again on the same text adds no
 * duplicate spans.
 */
package emoji

import android.content.Context
import android.text.Spannable
import com.materialkolor.dynamiccolor.w_2
import emojispan.EmojiSpan

class EmojiSpanApplier : SpanApplier {

    override fun applySpans(context: Context, spannable: Spannable, scale: Float) {
        val existingSpans = spannable.getSpans(0, spannable.length, EmojiSpan::class.java)
        // Only start offsets are compared, so a match is skipped if any existing EmojiSpan starts
        // at the same offset, even if its end differs.
        val existingStartIndices = existingSpans.map { spannable.getSpanStart(it) }

        // load() runs before emojiRegex is read; if the regex is still null, the result is an
        // empty list and no spans are added.
        ChatWorkStatusMss.load()
        val emojiRanges: List<Any?> = if (spannable.length == 0) {
            emptyList()
        } else {
            // Each regex match is mapped to an EmojiRange
            (ChatWorkStatusMss.emojiRegex?.findAll(spannable)?.map(w_2(10)) ?: emptySequence()).toList()
        }

        for (item in emojiRanges) {
            // Each element is cast to EmojiRange, and an element of any other type would throw
            // ClassCastException here.
            val emojiRange = item as EmojiRange
            val emoji = emojiRange.emoji
            val range = emojiRange.range
            if (range.first !in existingStartIndices) {
                spannable.setSpan(
                    EmojiSpan(context, emoji, scale),
                    range.first,
                    range.last,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
