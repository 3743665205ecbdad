/*
 * Function2 that replays one of four composable calls with captured arguments, chosen by the kind
 * in c: a four-argument ComposableLambdaImpl call through d, a network settings list item, an
 * integer preference, or a labelled option selector. The general constructor fills f, g, n and p
 * in order and keeps the changed value in d. The five-argument constructor fixes kind 3 and
 * instead stores the selection key in d. Each branch casts its captured objects to the types it
 * needs, so a mismatch between kind and arguments fails with ClassCastException when invoke runs.
 */
package androidx.compose.runtime.internal;

import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.d8_2;
import androidx.compose.material3.li;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q0_2;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsBooleanLambda;
import com.fenlavel.chat.booper.connect.ui.ChatAccountsScreenKt;
import com.fenlavel.datastore.BeeperIntPref;
import com.fenlavel.datastore.BeeperPrefComposableKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.settings.compose.OptionComponentsKt;

import app.media.util.StringResources;

import java.util.Map;

public final class d_2 implements Function2 {
    /**
     * Branch selector: 0, 1 and 2 have their own cases, and any other value, including the 3 set
     * by the second constructor, runs the option selector branch.
     */
    public final int c;
    public final Object f;
    public final Object g;
    public final Object n;
    public final Object p;
    /**
     * Changed value for kinds 0 to 2, but the selection key for the option selector branch.
     */
    public final int d;

    public d_2(Object arg0, Object arg1, Object arg2, Object arg3, int changed, int kind) {
        c = kind;
        f = arg0;
        g = arg1;
        n = arg2;
        p = arg3;
        d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.c) {
            case 0:
                {
                    ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.f;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Here the low bit is set after updateChangedFlags, while cases 1 and 2 set it
                    // on d before the call; the two forms give different flags whenever
                    // updateChangedFlags alters the lowest bit.
                    int flags = StringResources.updateChangedFlags(d) | 1;
                    lambda.d(this.g, this.n, this.p, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.ui.graphics.vector.c_2 description = (androidx.compose.ui.graphics.vector.c_2) this.f;
                    String name = (String) this.g;
                    String username = (String) this.n;
                    Function0 selected = (Function0) this.p;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // d | 1 sets the lowest bit before updateChangedFlags runs, so the list item
                    // receives the stored changed value with that bit set, transformed.
                    ChatAccountsScreenKt.NetworkSettingsListItem(description, name, username, selected, composer, StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    BeeperIntPref pref = (BeeperIntPref) this.f;
                    Function1 first = (Function1) this.g;
                    Function1 second = (Function1) this.n;
                    Function2 content = (Function2) this.p;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    BeeperPrefComposableKt.IntPreference(pref, first, second, content, composer,
                            StringResources.updateChangedFlags(d | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Map labels = (Map) this.f;
                    d8_2 menuState = (d8_2) this.g;
                    Function1 onSelect = (Function1) this.n;
                    l1_2 expanded = (l1_2) this.p;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The item is drawn only when s returns true. Its second argument is false
                    // just when the two low bits of changed are binary 10, e.g. changed 2 or 6;
                    // when s returns false, H is called instead.
                    if (composer.s(changed & 1, (changed & 3) != 2)) {
                        Modifier modifier = r2_2.h(Modifier.a_2.c, 0.0F, 8, 1);
                        int selection = d;
                        // The int selection is boxed to Integer for the map lookup, so the map's
                        // keys must be Integer. A missing key or a null label throws
                        // IllegalStateException before anything is drawn.
                        String label = (String) labels.get(selection);
                        if (label == null) {
                            throw new IllegalStateException("Invalid selection");
                        }
                        q0_2 style = ((qk_2) composer.Q(rk_2.a)).k;
                        li.b(label, modifier, ((o2_2) composer.Q(p2_2.a)).a, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                                null, style, composer, 48, 0, 131064);
                        boolean isExpanded = (Boolean) expanded.getValue();
                        // The dismiss callback is cached. When B yields the Composer.a_2.a
                        // sentinel, a new ChatAccountsBooleanLambda over expanded is built and
                        // passed to t; otherwise the object B returned is reused as is.
                        Object onDismiss = composer.B();
                        if (onDismiss == Composer.a_2.a) {
                            onDismiss = new ChatAccountsBooleanLambda(expanded, 11);
                            composer.t(onDismiss);
                        }
                        OptionComponentsKt.OptionSelector(menuState, null, labels, onSelect, selection, isExpanded,
                                (Function0) onDismiss, composer, 1572864);
                    } else {
                        composer.H();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the option selector form: kind is fixed at 3, the selection key takes the slot d that
     * other kinds use for changed flags, and the map, menu state, callback and expanded holder go
     * to f, g, n and p.
     */
    public d_2(Map labels, int selection, d8_2 menuState, Function1 onSelect, l1_2 expanded) {
        c = 3;
        this.f = labels;
        d = selection;
        this.g = menuState;
        this.n = onSelect;
        this.p = expanded;
    }
}
