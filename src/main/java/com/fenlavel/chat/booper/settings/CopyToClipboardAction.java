/*
 * Copies the string currently held in valueState to the clipboard under label, then shows
 * toastMessage. The state is read at call time, not when the action is built.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;
import android.widget.Toast;

import com.fenlavel.util.AppUtils;

import kotlin.Unit;

public final class CopyToClipboardAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState valueState;
    public final Context context;
    public final String label;
    public final String toastMessage;

    public CopyToClipboardAction(Context context, androidx.compose.runtime.MutableState valueState, String label,
            String toastMessage) {
        this.valueState = valueState;
        this.context = context;
        this.label = label;
        this.toastMessage = toastMessage;
    }

    @Override
    public final Object invoke() {
        // A null value skips both the copy and the toast, so the action does nothing.
        String str = (String) this.valueState.getValue();
        if (str != null) {
            Context context = this.context;
            AppUtils.copyToClipboard(context, this.label, str);
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, this.toastMessage, 0).show();
        }
        return Unit.INSTANCE;
    }
}
