/*
 * Adapts ListUtils.render to a two-argument function of composer and changed flags. The stored
 * enabled flag, callback and defaults are passed through unchanged, while the stored flags go
 * through StringResources.updateChangedFlags with the low bit set.
 */
package androidx.activity.compose;

import components.ListUtils;

import app.media.util.StringResources;

public final class j implements kotlin.jvm.functions.Function2 {
    public final boolean c;
    public final kotlin.jvm.functions.Function0 d;
    public final int f;
    public final int g;

    public j(boolean enabled, kotlin.jvm.functions.Function0 callback, int flags, int defaults) {
        c = enabled;
        d = callback;
        f = flags;
        g = defaults;
    }

    @Override // io.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The low bit is ORed in before conversion, so f = 0 is passed as updateChangedFlags(1),
        // and g is forwarded separately as the last render argument.
        int updatedFlags = StringResources.updateChangedFlags(f | 1);
        ListUtils.render(c, d, (androidx.compose.runtime.j) composer, updatedFlags, g);
        return kotlin.Unit.INSTANCE;
    }
}
