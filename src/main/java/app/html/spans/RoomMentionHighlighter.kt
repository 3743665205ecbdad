/*
 * Puts a MentionSpan over every "@room" in the text and returns the spanned copy, or the original
 * text when none occurs. Matching is case-sensitive.
 */
package app.html.spans

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.activity.compose.d0_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.lowered.a
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.MentionSpan

class RoomMentionHighlighter(
    application: Application,
    private val roomId: String,
) {

    private val context = application

    fun highlightRoomMentions(
        text: CharSequence,
        highlightColor: e0_2?,
    ): CharSequence {
        if (!text.contains("@room")) {
            // Don't bother with the rest of this
            return text
        }

        val builder = SpannableStringBuilder(text)

        // A negative start is what indexOf returns once no match remains, so returning false ends
        // the loop below.
        fun trySpan(start: Int): Boolean {
            if (start < 0) {
                return false
            }
            builder.setSpan(
                MentionSpan(
                    context = context,
                    textColor = highlightColor?.let { d0_2.P(it.a) } ?: 0xFF007AFF.toInt(),
                    backgroundColor = null,
                    userName = null,
                    mentionText = "@room",
                ),
                start,
                start + 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            return true
        }

        var startAt = 0
        while (trySpan(builder.indexOf("@room", startAt))) {
            // Each pass skips the five characters of the match, so "@room@room" gets spans at 0
            // and 5.
            startAt = builder.indexOf("@room", startAt) + 5
        }

        return builder
    }
}
