/*
 * Wraps one of two composable calls as a two-argument function that takes a composer and a boxed
 * changed-flags Integer, picking the call by the kind fixed at construction. Kind 0 hands the
 * stored flag, the stored object as a Function2 and the composer to d0_2.n. Every other kind hands
 * the same values, with the stored object as a Function0, to RoomInfoComposables.LockChatRow.
 */
package androidx.activity.compose;

import com.fenlavel.conversation.ui.components.details.RoomInfoComposables;

import app.media.util.StringResources;

public final class a0_2 implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch in invoke: exactly 0 takes the d0_2.n path, and any other value takes the
     * LockChatRow path.
     */
    public final int c;
    public final boolean d;
    /**
     * Cast in invoke to Function2 for kind 0 and to Function0 otherwise, so a mismatched object
     * fails with ClassCastException on the first call.
     */
    public final kotlin.e_2 g;
    public final int f;

    public a0_2(boolean enabled, kotlin.e_2 content, int flags, int kind) {
        this.c = kind;
        d = enabled;
        g = content;
        f = flags;
    }

    @Override // io.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.c) {
            case 0: {
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) g;
                ((Integer) changed).getClass();
                // ORing with 1 sets the low bit before conversion whatever f holds; for example, f
                // = 6 is passed as updateChangedFlags(7).
                int updatedFlags = StringResources.updateChangedFlags(f | 1);
                boolean enabled = d;
                d0_2.n(enabled, function2, (androidx.compose.runtime.j) composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) g;
                ((Integer) changed).intValue();
                int updatedFlags = StringResources.updateChangedFlags(f | 1);
                RoomInfoComposables.LockChatRow(d, actionCallback, (androidx.compose.runtime.j) composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
