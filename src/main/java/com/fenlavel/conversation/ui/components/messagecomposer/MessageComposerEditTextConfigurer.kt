/*
 * Reapplies composer settings to an existing MessageComposerEditText, in order: the caller's
 * configuration, text from the state, IME options, then a fresh markdown text watcher.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.text.InputType
import android.view.inputmethod.EditorInfo
import app.composer.TextFieldState
import java.util.concurrent.Executors

internal class MessageComposerEditTextConfigurer(val configureEditText: Function1<MessageComposerEditText, Unit>, val style: TextFieldState, val multiline: Boolean, val markdownProcessor: gn.d_2) :
    Function1<MessageComposerEditText, Unit> {
    override fun invoke(view: MessageComposerEditText) {
        configureEditText(view)
        setTextFromState(view, style)
        // When multiline is true the keyboard shows a send action; otherwise it shows no action.
        if (multiline) {
            view.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            view.imeOptions = EditorInfo.IME_ACTION_SEND
        } else {
            view.imeOptions = EditorInfo.IME_ACTION_NONE
        }
        val tw = view.markwonTextWatcher
        // Removing the old watcher first keeps repeated calls from stacking several markdown
        // watchers on one view.
        if (tw != null) {
            view.removeTextChangedListener(tw)
        }
        val editor = io.noties.markwon.editor.b_2.a(markdownProcessor)
        // Each call creates a new cached thread pool for the replacement watcher.
        kn.d_2.a_2(editor, Executors.newCachedThreadPool(), view).let {
            view.markwonTextWatcher = it
            view.addTextChangedListener(it)
        }
    }
}
