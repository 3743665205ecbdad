/*
 * Keeps spans of a preserved type in an EditText from being lost when a run of text is replaced by
 * text of the same length. The view adds one TextWatcher while saverEnabled is true and removes it
 * when the view is detached from its window. The watcher saves the matching spans in
 * beforeTextChanged. In onTextChanged it checks whether the new text brought spans of that type.
 * In afterTextChanged it sets the saved spans back onto the Editable and then clears its state.
 * The watcher is a Kotlin object, so every instance shares its saved spans and counters.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.util

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText
import spans.PreservedSpan

open class SpanSaverEditText : EditText {
    constructor(context: Context) : super(context) {
    }

    /**
     * Guards against adding SpanSaverListener twice; every add and remove in this class updates
     * it.
     */
    private var listenerAttached: Boolean = false

    public var saverEnabled: Boolean = false
        set(value) {
            // Enabling adds the listener only if it is not already added; disabling removes it
            // unconditionally and clears the flag.
            if (value) {
                if (!listenerAttached) {
                    addTextChangedListener(SpanSaverListener)
                    listenerAttached = true
                }
            } else {
                removeTextChangedListener(SpanSaverListener)
                listenerAttached = false
            }
            field = value
        }

    protected final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adds the listener again after a detach removed it, so an enabled view resumes saving
        // spans when it is reattached.
        if (saverEnabled && !listenerAttached) {
            addTextChangedListener(SpanSaverListener)
            listenerAttached = true
        }
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(SpanSaverListener)
        listenerAttached = false
    }

    // Re-applies the saved spans after a replacement of equal length,
    // unless the replacement brought spans of a preserved type itself.
    public object SpanSaverListener : TextWatcher {
        /**
         * Membership is tested against the span's exact runtime class, so subclasses of
         * PreservedSpan do not match.
         */
        private val preservedSpanTypes: List<Class<PreservedSpan>> = listOf(PreservedSpan::class.java)

        private var lastChangeCount: Int = 0

        private var savedSpans: Array<ComposerTextValue>? = null

        private var pendingChangeCount: Int = 0

        /**
         * Records the start, end and flags of each span of a preserved type; text that is not
         * Spanned yields an empty array.
         */
        private fun saveSpans(text: CharSequence): Array<ComposerTextValue> {
            return (text as? Spanned)
                ?.getSpans(
                    0,
                    text.length,
                    Any::class.java
                )
                ?.filter(predicate = { preservedSpanTypes.contains(it::class.java) })
                ?.map(transform = { ComposerTextValue(start = (text as Spanned).getSpanStart(it), span = it, end = (text as Spanned).getSpanEnd(it), flags = (text as Spanned).getSpanFlags(it)) })
                ?.toTypedArray()
                ?: emptyArray()
        }

        public override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Saves spans only for equal-length replacements, such as 3 characters replaced by 3.
            // For other edits savedSpans keeps the null left by the last afterTextChanged.
            if (s is Spanned && count == after) {
                val textStr = s.toString()
                pendingChangeCount = count
                savedSpans = saveSpans(text = s)
            }
        }

        public override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            val previousSpans = savedSpans
            if (previousSpans != null && s is Spanned && before == count) {
                val textStr = s.toString()
                val currentSpans = saveSpans(text = s)
                // The current spans are already filtered to preserved types. Any span not found in
                // the saved set, compared with ==, means the replacement brought its own, so the
                // saved spans are dropped.
                val addedSpans = currentSpans
                    .filter(
                        predicate = { newSpan ->
                            previousSpans.none(predicate = { it.span == newSpan.span })
                        }
                    )
                val addedSpansStr = addedSpans.joinToString(transform = { it ->
                    val span = it
                    span.toString()
                })
                addedSpans
                    .takeIf(predicate = { it.isNotEmpty() })
                    ?.forEach(
                        action = { it ->
                            if (preservedSpanTypes.contains(it.span::class.java)) {
                                savedSpans = null
                                // forEach is inline, so this returns from onTextChanged and leaves
                                // lastChangeCount unset.
                                return
                            }
                        }
                    )
                lastChangeCount = count
            }
        }

        public override fun afterTextChanged(s: Editable) {
            val spans = savedSpans
            val spansStr = spans?.joinToString(transform = { it ->
                val span = it
                span.toString()
            })
            val textStr = s.toString()
            // Reapplies only when both callbacks saw the same count; for a three-character
            // replacement, pending is 3 and last is 3.
            if (spans != null && pendingChangeCount == lastChangeCount) {
                spans.forEach(
                    action = { it ->
                        s.setSpan(it.span, it.start, it.end, it.flags)
                    }
                )
            }
            // Resetting all three fields keeps spans saved for this edit from carrying into the
            // next one.
            savedSpans = null
            pendingChangeCount = 0
            lastChangeCount = 0
        }
    }
}
