/*
 * Captures every argument of a c_2.b call so that the call can be replayed as a two-argument
 * function. invoke takes the composer from its first argument, unboxes and drops the second, and
 * calls c_2.b with the stored values.
 */
package androidx.navigation3.ui;

import androidx.compose.foundation.layout.z0_2;
import androidx.compose.runtime.j;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import app.nav.scene.SceneStrategy;

import app.media.util.StringResources;

public final class d_2
implements Function2 {
    public final List c;
    public final Modifier d;
    public final androidx.compose.ui.d_2 f;
    public final Function0 g;
    public final List n;
    public final SceneStrategy p;
    public final Function1 s;
    public final Function1 t;
    public final Function2 v;
    public final z0_2 w;
    /**
     * x holds the change flags of the captured call and gets adjusted on each replay, while y
     * reaches c_2.b unchanged.
     */
    public final int x;
    public final int y;

    public d_2(List c, Modifier d, androidx.compose.ui.d_2 f, Function0 g, List n, SceneStrategy p, Function1 s, Function1 t, Function2 v, z0_2 w, int x, int y) {
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.n = n;
        this.p = p;
        this.s = s;
        this.t = t;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        j composer = (j)object;
        ((Number)object2).intValue();
        // ORs in the lowest bit before updateChangedFlags, so a stored 0b100 goes in as 0b101. The
        // field x itself stays the same across replays.
        int changed = StringResources.updateChangedFlags(this.x | 1);
        c_2.b(this.c, this.d, this.f, this.g, this.n, this.p, this.s, this.t, this.v, this.w, composer, changed, this.y);
        return Unit.INSTANCE;
    }
}
