/*
 * On click, copies the edit text's content and current selection into a TextFieldState, passes it
 * to onFormat, then calls onComplete.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.text.Editable
import android.view.View
import androidx.compose.ui.text.TextRange
import app.composer.TextFieldState
import spans.toSpannableString

class SelectionClickListener(val editText: MessageComposerEditText, val onFormat: (TextFieldState) -> Unit, val onComplete:() -> (Unit)): View.OnClickListener {
    override fun onClick(view: View?) {
        val start = editText.selectionStart
        val end = editText.selectionEnd
        val text: Editable = editText.text
        // The Editable is converted so the state holds a spannable copy rather than the live
        // editor buffer.
        val spannable = text.toSpannableString()
        val selection = TextRange(start, end)
        val ts = TextFieldState(spannable, selection)
        onFormat(ts)
        // onComplete runs only after onFormat returns.
        onComplete();
    }
}
