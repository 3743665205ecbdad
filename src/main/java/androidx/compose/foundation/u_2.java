/*
 * Calls one of two composables again with the captured arguments, as a Function2 taking a Composer
 * and an Integer: kind 0 calls l1_2.b with a Modifier and a Function1, and every other kind calls
 * Lightbox with the l1_2 state and the view model.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.lightbox.LightboxKt;

import app.media.util.StringResources;

// Re-invokes a composable with updated change flags; the kind selects which composable.
public final class u_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object f;
    public final Object g;
    public final int d;

    /**
     * The first argument is stored as d (the flags) and the second as c (the branch selector);
     * swapping them changes which composable runs.
     */
    public u_2(int changedFlags, int kind, Object lambda, Object extra) {
        this.c = kind;
        this.f = lambda;
        this.g = extra;
        this.d = changedFlags;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (c) {
            case 0: {
                Modifier modifier = (Modifier) f;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) g;
                Composer composer = (Composer) p0;

                ((Integer) p1).getClass();
                // Only the stored flags are used, and p1 is merely checked to be an Integer. Bit 0
                // is forced on, so stored flags of 6 become 7 before updateChangedFlags.
                int flags = d | 1;

                int updatedFlags = StringResources.updateChangedFlags(flags);
                l1_2.b(modifier, callback, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.l1_2 state = (androidx.compose.runtime.l1_2) f;
                ConversationViewModel viewModel = (ConversationViewModel) g;
                Composer composer = (Composer) p0;

                ((Integer) p1).intValue();
                // Same flag handling as kind 0; a p1 that is not an Integer fails with
                // ClassCastException before Lightbox runs.
                int flags = d | 1;

                int updatedFlags = StringResources.updateChangedFlags(flags);
                LightboxKt.Lightbox(state, viewModel, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
