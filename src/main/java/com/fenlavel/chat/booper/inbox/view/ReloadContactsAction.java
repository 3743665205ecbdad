/*
 * Starts a contact reload: pending becomes true, onReload runs, and then a long-duration toast
 * shows the reloading-contacts string.
 */
package com.fenlavel.chat.booper.inbox.view;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;

public final class ReloadContactsAction implements Function0 {
    public final Function0 onReload;
    public final Context context;
    public final androidx.compose.runtime.MutableState pending;

    public ReloadContactsAction(Function0 onReload, Context context, androidx.compose.runtime.MutableState pending) {
        this.onReload = onReload;
        this.context = context;
        this.pending = pending;
    }

    @Override
    public final Object invoke() {
        // pending is set before onReload runs, so it already reads true inside onReload and stays
        // true if onReload throws.
        this.pending.setValue(Boolean.TRUE);
        this.onReload.invoke();
        Context context = this.context;
        Toast.makeText(context, context.getString(com.fenlavel.android.R.string.toast_reloading_contacts), 1).show();
        return kotlin.Unit.INSTANCE;
    }
}
