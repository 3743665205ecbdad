/*
 * Combines four Function2 bodies selected by kind c, and the object f and int d mean something
 * different for each kind. Kind 0 renders item d of the v_2 provider held in f. Kinds 1, 2 and the
 * default (so 3 or any other value) each call one screen composable with f and a mask built from
 * d.
 */
package androidx.compose.foundation.lazy;

import app.media.util.StringResources;
import androidx.compose.foundation.lazy.layout.c2_2;
import androidx.compose.runtime.Composer;
import com.fenlavel.chat.booper.onboarding.login.LoginContentKt;
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination;
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationRouteKt;
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route;
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4RouteKt;

import kotlin.Unit;

public final class t_2 implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int c;
    public final Object f;
    public final int d;

    /**
     * Arguments arrive as value, kind, target, but kind is stored in c, so callers must pass the
     * kind second.
     */
    public t_2(int value, int kind, Object target) {
        this.c = kind;
        this.f = target;
        this.d = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.c) {
            case 0:
                v_2 provider = (v_2) this.f;
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // The item content is invoked only when composer.s returns true; otherwise only
                // composer.H runs.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    c2_2<m_2> intervals = provider.b.a;
                    int index = this.d;
                    androidx.compose.foundation.lazy.layout.m_2 interval = intervals.b(index);
                    // Subtracting interval.a turns the list-wide index into one inside the
                    // interval: index 7 with a = 5 gives 2. That local index and provider.c are
                    // then passed to the interval's lambda with a mask of 0.
                    int localIndex = index - interval.a;
                    ((m_2) interval.c).c.invoke(provider.c, Integer.valueOf(localIndex), composer, Integer.valueOf(0));
                } else {
                    composer.H();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function0 actionCallback = (kotlin.jvm.functions.Function0) this.f;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                // Kinds 1 to 3 set bit 0 on d before updating the flags, so d = 0 is passed on as
                // 1, and the Integer argument is only type-checked.
                LoginContentKt.LoginContent(actionCallback, composer2, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            case 2:
                ConversationDestination route = (ConversationDestination) this.f;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                ConversationRouteKt.ConversationRoute(route, composer3, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            default:
                Inbox4Route route2 = (Inbox4Route) this.f;
                Composer composer4 = (Composer) p1;
                ((Integer) p2).intValue();
                Inbox4RouteKt.Inbox4RouteContent(route2, composer4, StringResources.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
        }
    }
}
