/*
 * Holds one of two composable bodies in one class, selected by the variant code c. Variant 0
 * treats f as a content lambda and passes it, with the packed long d, to o2_2.c. Any other code
 * treats f as a text style and emits a layout node sized from d that shows the text "Reminder" in
 * that style.
 */
package androidx.compose.material3.internal;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.li;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

public final class m2_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final long d;
    public final Object f;

    public m2_2(Object content, int variant, long value) {
        c = variant;
        d = value;
        f = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only 0 is a separate case; every other variant code runs the text branch, and f must
        // hold the type that branch casts to or a ClassCastException follows.
        switch (this.c) {
            case 0:
                {
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) f;
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                    int intValue = (Integer) changedObj;
                    if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                        // The full packed long goes to o2_2.c here, while the other branch uses
                        // only its low 32 bits.
                        o2_2.c(d, content, composer, 0);
                    } else {
                        composer.H();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.ui.text.q0_2 style = (androidx.compose.ui.text.q0_2) f;
                    androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
                    int intValue = (Integer) changedObj;
                    if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                        // The low 32 bits of the packed value hold the height.
                        float height = ((androidx.compose.ui.unit.Density) composer.Q(CompositionLocalsKt.h)).toDp((int) (0xffffffffL & d));
                        // The height from the low half is converted with the current Density, so a
                        // value of 96 px at density 2.0 gives 48 dp, and the high 32 bits are
                        // ignored.
                        Modifier.a_2 base = Modifier.a_2.c;
                        Modifier modifier = SizeKt.g(base, height);
                        androidx.compose.ui.layout.m0_2 measurePolicy = androidx.compose.foundation.layout.s.d(
                                androidx.compose.ui.d_2.a_2.e, false);
                        int hashCode = Long.hashCode(composer.n());
                        androidx.compose.runtime.c2_2 localMap = composer.q();
                        Modifier materialized = ComposedModifierKt.c(composer, modifier);
                        ComposeUiNode.b.getClass();
                        kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                        // If composer.l() returns null, ComposeErrors.invalidApplier is called and
                        // the branch ends by throwing, so no node is emitted.
                        if (composer.l() == null) {
                            f2.ComposeErrors.invalidApplier();
                            throw null;
                        }
                        // The node group opens here: composer.u creates a node from the factory
                        // when composer.g is true, otherwise composer.r is called, and composer.v
                        // after the text closes the group.
                        composer.G();
                        if (composer.g()) {
                            composer.u(factory);
                        } else {
                            composer.r();
                        }
                        // The measure policy, local map, composite hash and materialized modifier
                        // are handed to the node in this order, before any child content is
                        // emitted.
                        w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                        w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                        w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
                        w3_2.c(composer, ComposeUiNode.Companion.j);
                        w3_2.d(composer, ComposeUiNode.Companion.d, materialized);
                        // The text is the only child and takes its style from the captured f; the
                        // trailing numbers are fixed flag and mask values for li.b.
                        li.b("Reminder", r2_2.h(base, 3, 0.0F, 2), 0L, 0L, null, null, null, 0L,
                                new v2.TextAlign(3), 0L, 0, false, 0, 0, null, style, composer, 54, 0, 130044);
                        composer.v();
                    } else {
                        composer.H();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
