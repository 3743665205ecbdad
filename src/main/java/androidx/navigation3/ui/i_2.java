/*
 * Holds the arguments of a c_2.c call, with a SceneState first, and replays that call when invoked
 * as a two-argument function. The composer is cast from the first argument, and the second
 * argument is unboxed and ignored.
 */
package androidx.navigation3.ui;

import androidx.compose.runtime.j;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.nav.scene.SceneState;

import app.media.util.StringResources;

public final class i_2
implements Function2 {
    public final SceneState c;
    public final androidx.navigationevent.compose.g_2 d;
    public final Modifier f;
    public final androidx.compose.ui.d_2 g;
    public final Function1 n;
    public final Function1 p;
    public final Function2 s;
    /**
     * t holds the change flags of the captured call. Each replay ORs in the lowest bit and passes
     * the result through updateChangedFlags, so a stored 0b10 goes in as 0b11.
     */
    public final int t;

    public i_2(SceneState c, androidx.navigationevent.compose.g_2 d, Modifier f, androidx.compose.ui.d_2 g, Function1 n, Function1 p, Function2 s, int t) {
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.n = n;
        this.p = p;
        this.s = s;
        this.t = t;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        j composer = (j)object;
        ((Number)object2).intValue();
        int changed = StringResources.updateChangedFlags(this.t | 1);
        c_2.c(this.c, this.d, this.f, this.g, this.n, this.p, this.s, composer, changed);
        return Unit.INSTANCE;
    }
}
