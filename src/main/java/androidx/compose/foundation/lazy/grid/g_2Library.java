package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.g6_2;
import androidx.compose.material3.li;
import androidx.compose.material3.m5_2;
import androidx.compose.material3.s3_2;
import androidx.compose.material3.w3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import z2.Constraints;
import androidx.compose.ui.unit.Density;

// Library branches of the R8-merged holder g_2, kept out of the build (excluded.txt): cases 0, 1, 2
// are copies of library lambdas (lazy grid's cell arrangement, material3's DatePicker headline and
// text), which the served artifacts hold; g_2.java keeps the app's cases.
/**
 * One two-argument lambda shared by several call sites; kind picks the branch and fixes how first,
 * second and both arguments are cast, so they must match that branch.
 */
public final class g_2Library implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object d;
    public final Object f;

    /**
     * The leading int is accepted but not stored.
     */
    public g_2Library(int unused, int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.c) {
            case 0: {
                b_2 cells = (b_2) this.d;
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal) this.f;
                Density density = (Density) obj;
                Constraints constraints = (Constraints) obj2;
                // An unbounded width only reports a diagnostic; execution continues with
                // Integer.MAX_VALUE as the width.
                if (Constraints.h(constraints.value) == Integer.MAX_VALUE) {
                    y0.Diagnostics.report("LazyVerticalGrid's width should be bound by parent.");
                }
                int maxWidth = Constraints.h(constraints.value);
                // The arrangement's spacing is converted through density.t0 before cells.a
                // receives it with the full width.
                int[] sizes = CollectionsKt.toIntArray(cells.a(density, maxWidth, density.t0(horizontal.a())));
                // One position per size, filled in place by arrange.
                int[] positions = new int[sizes.length];
                // Direction is always Ltr here, whatever the layout direction of the composition.
                horizontal.arrange(density, maxWidth, sizes, LayoutDirection.Ltr, positions);
                return new n0_2(sizes, positions);
            }
            case 1: {
                g6_2 state = (g6_2) this.d;
                s3_2 colors = (s3_2) this.f;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // The body is skipped only when composer.s allows it; (changed & 3) == 2 is passed
                // as false, marking the skippable case.
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    w3_2 headline = w3_2.a;
                    int value = state.d();
                    Modifier modifier = r2_2.e(Modifier.a_2.c, DatePickerKt.e);
                    headline.b(value, 3120, colors.b, composer, modifier);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String str = (String) this.d;
                s3_2 colors = (s3_2) this.f;
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.s(changed2 & 1, (changed2 & 3) != 2)) {
                    // The semantics lambda is rebuilt only when str changes or nothing is
                    // remembered yet; otherwise the remembered one is reused.
                    boolean changedText = composer2.O(str);
                    Object rememberedValue = composer2.B();
                    if (changedText || rememberedValue == Composer.a_2.a) {
                        rememberedValue = new m5_2(str, 0);
                        composer2.t(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 semanticsBlock = (kotlin.jvm.functions.Function1) rememberedValue;
                    li.b(str, androidx.compose.ui.semantics.t_2.c(Modifier.a_2.c, false, semanticsBlock), colors.f, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262136);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + this.c);
        }
    }

    public g_2Library(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }
}
