/*
 * Adapts two composable calls to a two-argument function of a Composer and an Integer, and the
 * kind field, fixed by whichever constructor ran, selects the call. Each constructor stores its
 * arguments in the shared fields so invoke can forward them unchanged. The one exception is a
 * single flag word, which gets its low bit set before it passes through updateChangedFlags.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.chat.booper.ui.ChatAppKt;
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute;
import com.fenlavel.chat.booper.ui.navigation.NavigationState;

import kotlin.Unit;

public final class d1_2 implements kotlin.jvm.functions.Function2 {

    public final int changed;
    public final int flags;

    public final Object modifier;

    public final Object state;

    public final Object content;

    public final int kind;

    /**
     * Kind 1 forwards to ChatNavigation: changed is the word whose low bit gets set, and flags
     * passes through untouched as the last argument.
     */
    public d1_2(final Modifier modifier, final NavigationState navigationState, final NavigationRoute navigationRoute, final int changed, final int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.state = navigationState;
        this.content = navigationRoute;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Kind 0 reverses the roles of the two int fields: changed goes out as the second argument,
     * and flags is the word whose low bit is set.
     */
    public d1_2(final Object modifier, final int changed, final g1_2 state, final ComposableLambdaImpl content, final int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.changed = changed;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (kind) {
            case 0: {
                ((Integer) obj2).getClass();
                f1_2.l(this.modifier, this.changed, (g1_2) this.state, (ComposableLambdaImpl) this.content, (Composer) obj, StringResources.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).getClass();
                ChatAppKt.ChatNavigation((Modifier) this.modifier, (NavigationState) this.state, (NavigationRoute) this.content, (Composer) obj, StringResources.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
