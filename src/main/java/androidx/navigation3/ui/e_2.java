/*
 * Stores the arguments of a c_2.a call and replays it when invoked as a two-argument function. The
 * composer comes from the first argument, and the second is unboxed and dropped.
 */
package androidx.navigation3.ui;

import androidx.compose.runtime.j;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.Unit;

import app.nav.scene.SceneStrategy;

import app.media.util.StringResources;

public final class e_2
implements Function2 {
    public final ArrayList c;
    public final Modifier d;
    public final androidx.compose.ui.d_2 f;
    public final SceneStrategy g;
    public final Function1 n;
    public final Function1 p;
    public final Function2 s;
    public final Function0 t;
    public final int v;

    public e_2(ArrayList c, Modifier d, androidx.compose.ui.d_2 f, SceneStrategy g, Function1 n, Function1 p, Function2 s, Function0 t, int v) {
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.n = n;
        this.p = p;
        this.s = s;
        this.t = t;
        this.v = v;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        j composer = (j)object;
        ((Number)object2).intValue();
        // ORs the low bit into the saved flags v without changing the field, then passes the
        // result through updateChangedFlags before handing it to c_2.a.
        int changed = StringResources.updateChangedFlags(this.v | 1);
        c_2.a(this.c, this.d, this.f, this.g, this.n, this.p, this.s, this.t, composer, changed);
        return Unit.INSTANCE;
    }
}
