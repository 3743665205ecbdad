/*
 * After each edit, adds LinkSpan spans over the web URLs in the text and reports the new text and
 * selection through onTextChanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.ui.text.TextRange
import app.composer.TextFieldState
import app.composer.NoOpTextWatcher

class LinkifyTextWatcher(
  private val editText: ComposerEditText,
  private val editTextForSpans: ComposerEditText,
  private val onTextChanged: (TextFieldState) -> Unit,
) : NoOpTextWatcher() {
  override fun afterTextChanged(
    s: Editable,
  ) {
    // Read before the spans change, and these are the values sent with the reported state.
    val start = editText.selectionStart
    val end = editText.selectionEnd
    // The watcher removes itself while spans are added and re-registers before reporting.
    editTextForSpans.removeTextChangedListener(this)
    // Each URLSpan that addLinks creates gets a LinkSpan over the same range, and the URLSpan
    // itself stays in place.
    Linkify.addLinks(s, Linkify.WEB_URLS)
    (editTextForSpans.text as? Spannable)?.let { spannable ->
      spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan ->
        spannable.setSpan(
          LinkSpan(urlSpan.url),
          spannable.getSpanStart(urlSpan),
          spannable.getSpanEnd(urlSpan),
          0,
        )
      }
    }
    editTextForSpans.addTextChangedListener(this)
    onTextChanged(
      TextFieldState(
        text = SpannableString(s),
        selection = TextRange(start, end),
      ),
    )
  }

  override fun beforeTextChanged(
    s: CharSequence,
    start: Int,
    count: Int,
    after: Int,
  ) {
  }
}
