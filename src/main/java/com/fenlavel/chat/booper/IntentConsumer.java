/*
 * Casts each object passed to accept to Intent and hands it, with the activity captured at
 * construction, to MainActivity$onCreate$7$1$2$1.handleNewIntent.
 */
package com.fenlavel.chat.booper;

import android.content.Intent;

public final class IntentConsumer implements androidx.core.util.Consumer {
    public final MainActivity activity;

    public IntentConsumer(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object o) {
        MainActivity$onCreate$7$1$2$1.handleNewIntent(activity, (Intent) o);
    }
}
