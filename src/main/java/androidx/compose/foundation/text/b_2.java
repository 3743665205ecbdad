/*
 * Composable body that either lays out a sized wrapper node containing f_2.b, or hands the
 * modifier straight to f_2.b. The choice depends on whether the captured packed size equals the
 * sentinel. Each branch is opened with composer.P under its own key and closed with composer.J.
 * When composer.s returns false, neither branch runs and composer.H is called.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

public final class b_2 implements kotlin.jvm.functions.Function2 {
    public final long $size;
    public final Modifier $modifier;

    public b_2(long size, Modifier modifier) {
        this.$size = size;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        // composer.s gets bit 0 of the flag int and whether its low two bits differ from 2, as in
        // the other composable bodies here.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            final long size = this.$size;
            final Modifier modifier = this.$modifier;
            // 9205357640488583168L is the packed "unspecified" size value
            if (size != 9205357640488583168L) {
                composer.P(-1244013944);
                // The packed long is split by z2.h_2.b and z2.h_2.a into the two dimensions given
                // to SizeKt.m; the two 0.0F values and 12 fill the remaining positional arguments.
                Modifier sizedModifier = SizeKt.m(modifier, z2.h_2.b(size), z2.h_2.a(size), 0.0F, 0.0F, 12);
                androidx.compose.ui.layout.m0_2 measurePolicy = androidx.compose.foundation.layout.s.d(
                        androidx.compose.ui.d_2.a_2.b, false);
                int hashCode = Long.hashCode(composer.n());
                androidx.compose.runtime.c2_2 localMap = composer.q();
                Modifier materializedModifier = ComposedModifierKt.c(composer, sizedModifier);
                kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
                // When composer.l() is null, f2.c_2.F is called and throw null ends the path, so
                // nothing below runs in that case.
                if (composer.l() == null) {
                    f2.c_2.F();
                    throw null;
                }
                composer.G();
                // composer.g() picks between composer.u with the node factory and composer.r().
                // The w3_2 calls that follow then pass the measure policy, local map, hash and
                // materialized modifier in this order, each with its ComposeUiNode.Companion
                // field.
                if (composer.g()) {
                    composer.u(factory);
                } else {
                    composer.r();
                }
                w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
                w3_2.c(composer, ComposeUiNode.Companion.j);
                w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier);
                // The modifier has already gone to the wrapper node here, so f_2.b receives null
                // with a last argument of 1; the unsized branch below passes the modifier with 0.
                f_2.b(null, composer, 0, 1);
                // composer.v pairs with the node opened above and must come before composer.J,
                // which pairs with the P call that started this branch.
                composer.v();
                composer.J();
            } else {
                composer.P(-1243644858);
                f_2.b(modifier, composer, 0, 0);
                composer.J();
            }
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
