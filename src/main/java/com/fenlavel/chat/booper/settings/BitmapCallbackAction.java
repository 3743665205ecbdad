/*
 * Delivers a stored bitmap and its position to a two-argument callback when run as a no-argument
 * action.
 */
package com.fenlavel.chat.booper.settings;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BitmapCallbackAction implements Function0 {
    public final Bitmap bitmap;
    public final Function2 callback;
    public final int index;

    public BitmapCallbackAction(Bitmap bitmap, Function2 function2, int index) {
        this.bitmap = bitmap;
        this.callback = function2;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Bitmap bitmap = this.bitmap;
        // A null bitmap makes the action do nothing; otherwise the callback gets the bitmap and
        // the index boxed as an Integer, e.g. (bitmap, 2).
        if (bitmap != null) {
            Object valueOf = Integer.valueOf(this.index);
            this.callback.invoke(bitmap, valueOf);
        }
        return Unit.INSTANCE;
    }
}
