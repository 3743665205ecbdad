package com.fenlavel.conversation.ui.components.messagecomposer

import android.text.Editable
import android.text.Spannable
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.ui.text.TextRange
import app.composer.NoOpTextWatcher
import app.composer.TextFieldState

/**
 * Text watcher for [MessageComposerEditText] that forwards text and selection changes to the composer state.
 *
 * Additionally, this text watcher uses [Linkify] to turn links that are typed into the text field into [URLSpan]s, each of which
 * gets a [NoUnderlineUrlSpan] over the same range.
 */
class LinkifyingTextWatcher(
    private val textView: MessageComposerEditText,
    private val editText: MessageComposerEditText,
    private val onTextChanged: (TextFieldState) -> Unit,
) : NoOpTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        // The selection is read before any spans are rewritten, so the state sent below holds the
        // cursor as it was when the edit landed.
        val selectionStart = textView.selectionStart
        val selectionEnd = textView.selectionEnd
        refreshCommandSpans(editText)
        // Detached while the spans are rewritten so the changes do not re-enter this watcher.
        editText.removeTextChangedListener(this@LinkifyingTextWatcher)

        // Scans the whole text, not just the edited range, and adds a URLSpan over each web URL
        // found.
        Linkify.addLinks(s, Linkify.WEB_URLS)

        (editText.text as? Spannable)?.let { spannable ->
            spannable.getSpans(0, spannable.length, URLSpan::class.java)
                .forEach {
                    // Every URLSpan found gets a NoUnderlineUrlSpan with the same URL over the
                    // same range. Flag 0 sets no extra span flags.
                    spannable.setSpan(
                        NoUnderlineUrlSpan(it.url),
                        spannable.getSpanStart(it),
                        spannable.getSpanEnd(it),
                        0,
                    )
                }
        }

        // Reattached only after all span changes are done, so later user edits reach this watcher
        // again.
        editText.addTextChangedListener(this@LinkifyingTextWatcher)

        onTextChanged(
            TextFieldState(
                edit = s.toComposerText(),
                selection = TextRange(
                    start = selectionStart,
                    end = selectionEnd,
                ),
            ),
        )
    }

    /**
     * Nothing is needed before a change; all work happens in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
}
