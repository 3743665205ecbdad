/*
 * Acts as a restart callback for one of two row composables, chosen by the variant code c. Both
 * variants pass the stored boolean, the content function and the stored flags with the low bit
 * set; they differ only in which function type the content is cast to and which composable is
 * called.
 */
package androidx.compose.material3.internal;

import app.media.util.ComposeFlags;

public final class u_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final boolean d;
    public final kotlin.Function g;
    public final int f;

    public u_2(boolean isPrivate, kotlin.Function content, int changed, int variant) {
        c = variant;
        d = isPrivate;
        g = content;
        f = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Variant 0 needs g to be a Function0 and any other code needs a Function1; a mismatch
        // throws ClassCastException at the cast.
        switch (this.c) {
            case 0:
                {
                    kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) this.g;
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                    ((Integer) changedObj).getClass();
                    // The stored flags get their low bit set before updating, for example 4
                    // becomes 5; the incoming argument is only unboxed.
                    int changed = ComposeFlags.updateChangedFlags(f | 1);
                    androidx.activity.compose.d0_2.e(d, content, composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 content = (kotlin.jvm.functions.Function1) this.g;
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                    ((Integer) changedObj).intValue();
                    int changed = ComposeFlags.updateChangedFlags(f | 1);
                    // This branch renders the privacy mode row with the same boolean, cast content
                    // and flags as the other branch.
                    com.fenlavel.conversation.ui.components.details.RoomInfoComposables.PrivacyModeRow(d, content,
                            composer, changed);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
