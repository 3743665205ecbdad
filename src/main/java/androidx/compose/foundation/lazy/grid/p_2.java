/*
 * A Function2 whose behaviour is picked by kind c, with f holding one captured object and d one
 * int. Kind 0 invokes the item lambda of the grid interval containing index d. Kind 1 calls text
 * f_2.b with a Modifier. Kinds 2 and 3 call ConversationRoute and MenuDivider. Every other kind
 * renders a NavEntry. For kinds 2 and above, d has bit 0 set before it goes through
 * updateChangedFlags; kind 1 passes constant flags and hands d over unchanged as a separate
 * argument.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.c2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination;
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationRouteKt;
import com.fenlavel.inbox4.ui.MenuDividerKt;
import kotlin.Unit;
import androidx.navigation3.runtime.NavEntry;

public final class p_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object f;
    public final int d;

    /**
     * The first int becomes d and the second becomes the kind.
     */
    public p_2(int changed, int kind, Object first) {
        this.c = kind;
        this.f = first;
        this.d = changed;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.c) {
            case 0: {
                r_2 itemProvider = (r_2) this.f;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    // b(index) returns the m_2 covering index, and subtracting its a turns the
                    // global index into a local one; for example, index 7 with a = 5 gives
                    // localIndex 2.
                    c2_2<i_2> intervals = itemProvider.b.b;
                    int index = this.d;
                    androidx.compose.foundation.lazy.layout.m_2 interval = intervals.b(index);
                    int localIndex = index - interval.a;
                    ComposableLambdaImpl item = ((i_2) interval.c).d;
                    // The interval's lambda receives the shared v_2.a scope, the local index, the
                    // composer and flags 6.
                    item.invoke(v_2.a, Integer.valueOf(localIndex), composer, Integer.valueOf(6));
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) this.f;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                androidx.compose.foundation.text.f_2.b(modifier, composer2, StringResources.updateChangedFlags(1), this.d);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ConversationRouteKt.ConversationRoute((ConversationDestination) this.f, composer3, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                MenuDividerKt.MenuDivider((androidx.compose.foundation.layout.h0_2) this.f, composer4, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((NavEntry) this.f).render(composer5, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes the kind at 1 and discards the middle int, so d carries the caller's changed value.
     */
    public p_2(Modifier modifier, int unused, int changed) {
        this.c = 1;
        this.f = modifier;
        this.d = changed;
    }
}
