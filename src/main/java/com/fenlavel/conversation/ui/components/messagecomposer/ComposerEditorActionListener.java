/*
 * Sends the typed message through onSend in response to an IME action or a hardware Enter key, but
 * only when the EditText has text and s.A0 does not accept that text. It returns true when the
 * event is handled here, and false when Enter should be left to the TextView's own processing.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.text.s;

public final class ComposerEditorActionListener implements TextView.OnEditorActionListener {
    public final MessageComposerEditText composer;
    public final Function0 onSend;

    public ComposerEditorActionListener(MessageComposerEditText composer, Function0 onSend) {
        this.composer = composer;
        this.onSend = onSend;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Masking with 0xFF, the value of EditorInfo.IME_MASK_ACTION, keeps only the action code,
        // so option bits above it do not change the branch taken.
        int action = actionId & 0xFF;
        MessageComposerEditText composer = this.composer;
        Function0 onSend = this.onSend;
        // 6 and 4 are EditorInfo.IME_ACTION_DONE and IME_ACTION_SEND. Both send only non-empty
        // text and return true even when nothing was sent.
        if (6 != action) {
            if (4 == action) {
                Editable text = composer.getText();
                if (text == null || s.A0(text)) return true;
                onSend.invoke();
                return true;
            }
            // Enter without Shift sends, unless a hardware keyboard is absent
            if (event == null
                    || event.isShiftPressed()
                    || event.getKeyCode() != 66
                    || composer.getResources().getConfiguration().keyboard == 1) return false;
            // Getting here means Enter (keycode 66) without Shift on a configuration whose
            // keyboard value is not 1. The event is then consumed even when the text is empty.
            Editable text = composer.getText();
            if (text == null || s.A0(text)) return true;
            onSend.invoke();
            return true;
        }
        Editable text = composer.getText();
        if (text != null && !s.A0(text)) {
            onSend.invoke();
        }
        return true;
    }
}
