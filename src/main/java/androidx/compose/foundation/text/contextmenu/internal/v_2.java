/*
 * Replays a DefaultTextContextMenuDropdownProvider_androidKt.b call with a captured int code and
 * long value, acting as a Function2 over (Composer, Integer). The stored changed bits are
 * forwarded with bit 0 set.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class v_2 implements Function2 {
    public final int c;
    public final long d;
    public final int f;

    /**
     * The long arrives first and goes into d, while the int code goes into c.
     */
    public v_2(long value, int code, int changed) {
        this.c = code;
        this.d = value;
        this.f = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The caller's Integer is unboxed and dropped, and the flags are built from f | 1 alone.
        int flags = StringResources.updateChangedFlags(f | 1);
        DefaultTextContextMenuDropdownProvider_androidKt.b(c, d, composer, flags);
        return Unit.INSTANCE;
    }
}
