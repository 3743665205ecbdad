/*
 * EditText that can put mention and custom emoji spans back after a same-length replacement edit.
 * One shared SpanTrackingWatcher keeps its state in companion fields across the three TextWatcher
 * callbacks: beforeTextChanged snapshots the protected spans, onTextChanged records the count
 * unless a new protected span appeared, and afterTextChanged reapplies the snapshot and resets the
 * state. saverEnabled and the window attach and detach callbacks add or remove that watcher, with
 * watcherAttached preventing a double registration.
 */
package app.composer

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import android.widget.EditText
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.CustomEmojiSpan
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.MentionSpan

class SpannableEditText(context: Context) : EditText(context) {
    class SpanTrackingWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // A snapshot is taken only when the replaced and inserted lengths are equal; typing a
            // new character (count 0, after 1) takes none. savedStart holds count, not start.
            if (s is Spanned && count == after) {
                s.toString()
                savedStart = count
                savedSpans = getSpanInfos(sequence = s)
            }
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Only same-length changes are checked; spans are compared by identity, so any span
            // object not in the snapshot counts as added.
            if (savedSpans != null && s is Spanned && before == count) {
                s.toString()
                val currentSpans = getSpanInfos(sequence = s)
                val addedSpans =
                    currentSpans.filter { span ->
                        savedSpans?.none { it.span == span.span } != false
                    }
                addedSpans.joinToString {
                    "${it.span.javaClass.simpleName}@${it.start}-${it.end}"
                }
                // A newly inserted mention or emoji wins: the snapshot is dropped so the old spans
                // are not restored over it.
                if (addedSpans.isNotEmpty() && addedSpans.any { PROTECTED_SPAN_TYPES.contains<Class<*>>(it.span.javaClass) }) {
                    savedSpans = null
                } else {
                    savedCount = count
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            val spanInfos = savedSpans
            spanInfos?.joinToString { "${it.span.javaClass.simpleName}@${it.start}-${it.end}" }
            s.toString()
            // Example: replacing one character with one gives savedStart 1 and savedCount 1, so
            // each saved span is set again at its old start and end with its old flags.
            if (spanInfos != null && savedStart == savedCount) {
                for (info in spanInfos) {
                    s.setSpan(info.span, info.start, info.end, info.flags)
                }
            }

            // Reset after every change, so no snapshot carries over into the next edit.
            savedSpans = null
            savedStart = 0
            savedCount = 0
        }

        companion object {
            private val PROTECTED_SPAN_TYPES: List<Class<out ReplacementSpan>> =
                listOf(
                    MentionSpan::class.java,
                    CustomEmojiSpan::class.java
                )

            /**
             * One watcher instance, with its state in the companion, is shared by every
             * SpannableEditText, so edits in two fields within one change sequence would share
             * these fields.
             */
            val instance: SpanTrackingWatcher = SpanTrackingWatcher()

            var savedSpans: Array<SpanInfo>? = null

            var savedStart: Int = 0

            var savedCount: Int = 0

            /**
             * Only MentionSpan and CustomEmojiSpan objects whose exact class matches are captured;
             * subclasses are ignored because the check compares javaClass.
             */
            private fun getSpanInfos(sequence: CharSequence): Array<SpanInfo> {
                val spanned = sequence as? Spanned ?: return emptyArray()
                return spanned.getSpans(0, sequence.length, Any::class.java)
                    ?.filter { span -> PROTECTED_SPAN_TYPES.contains<Class<*>>(span.javaClass) }
                    ?.map { span ->
                        SpanInfo(
                            span,
                            spanned.getSpanStart(span),
                            spanned.getSpanEnd(span),
                            spanned.getSpanFlags(span)
                        )
                    }
                    ?.toTypedArray() ?: emptyArray()
            }
        }
    }

    private var watcherAttached = false

    /**
     * Enabling adds the watcher once; disabling always removes it. The value is stored even while
     * the view is detached, and onAttachedToWindow honours it.
     */
    var saverEnabled: Boolean = false
        set(value) {
            if (value) {
                if (!watcherAttached) {
                    addTextChangedListener(SpanTrackingWatcher.instance)
                    watcherAttached = true
                }
            } else {
                removeTextChangedListener(SpanTrackingWatcher.instance)
                watcherAttached = false
            }
            field = value
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (saverEnabled && !watcherAttached) {
            addTextChangedListener(SpanTrackingWatcher.instance)
            watcherAttached = true
        }
    }

    /**
     * The watcher is always removed on detach, and reattaching adds it back only if saverEnabled
     * is set.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(SpanTrackingWatcher.instance)
        watcherAttached = false
    }
}
