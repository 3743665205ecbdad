/*
 * Emits a section as one outer layout node that holds three child nodes, each hosting one captured
 * composable slot in the order trailing, bottom, leading. The outer modifier starts from $modifier
 * and passes $width to SizeKt.g and $backgroundColor to BackgroundKt.b. It then passes
 * BeeperDimens.horizontalPadding minus $startPadding and minus $endPadding to r2_2.j. Every node
 * is opened with the same sequence of composer and w3_2 calls, and composer.v() closes them
 * innermost first.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.foundation.layout.e3_2;
import androidx.compose.foundation.layout.k_2;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.foundation.layout.s;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.d_2;
import androidx.compose.ui.f_2;
import androidx.compose.ui.graphics.d1_2;
import androidx.compose.ui.graphics.j1_2;
import androidx.compose.ui.node.ComposeUiNode;
import com.fenlavel.theme.BeeperDimens;
import kotlin.Unit;

public final class SectionLayoutLambda implements kotlin.jvm.functions.Function2 {
    public final long $backgroundColor;
    public final ComposableLambdaImpl $bottomContent;
    public final float $endPadding;
    public final ComposableLambdaImpl $leadingContent;
    public final Modifier $modifier;
    public final float $startPadding;
    public final ComposableLambdaImpl $trailingContent;
    public final float $width;

    public SectionLayoutLambda(Modifier modifier, float f, long j, float f2, float f3, ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3) {
        this.$modifier = modifier;
        this.$width = f;
        this.$backgroundColor = j;
        this.$startPadding = f2;
        this.$endPadding = f3;
        this.$leadingContent = composableLambdaImpl;
        this.$trailingContent = composableLambdaImpl2;
        this.$bottomContent = composableLambdaImpl3;
    }

    @Override
    public final Object invoke(Object changed, Object it) {
        Composer composer = (Composer) changed;
        int intValue = (Integer) it;
        // When composer.s(...) returns false, composer.H() runs and no content is emitted. Its
        // arguments are the usual bit tests in swapped order: intValue & 1 first, then whether the
        // low two bits differ from 2.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            Modifier g = SizeKt.g(this.$modifier, this.$width);
            j1_2 j1_2Var = d1_2.a;
            Modifier b = BackgroundKt.b(this.$backgroundColor, g, j1_2Var);
            float f = BeeperDimens.horizontalPadding;
            // The start and end paddings are subtracted from the shared padding. If
            // horizontalPadding were 16 and $startPadding 4, the first value passed would be 12.
            // Paddings larger than horizontalPadding give negative values.
            Modifier j = r2_2.j(b, f - this.$startPadding, 0.0f, f - this.$endPadding, 0.0f, 10);
            c3_2 a = a3_2.a(k_2.a, d_2.a_2.j, composer, 0);
            // Long.hashCode folds the 64-bit value from composer.n() into an int as (int)(x ^ (x
            // >>> 32)). Each child computes its own value, as Q2, Q3 and Q4 below.
            int Q = Long.hashCode(composer.n());
            c2_2 q = composer.q();
            Modifier c = ComposedModifierKt.c(composer, j);
            ComposeUiNode.b.getClass();
            kotlin.jvm.functions.Function0<ComposeUiNode> factory = ComposeUiNode.Companion.b;
            // If composer.l() is null, f2.c_2.F() runs, and throw null raises a
            // NullPointerException should it return. The same guard precedes each of the four
            // nodes.
            if (composer.l() == null) {
                f2.c_2.F();
                throw null;
            }
            composer.G();
            // composer.u(factory) runs when composer.g() is true and composer.r() runs otherwise.
            // Every node makes this choice right after composer.G(), reusing the one factory
            // fetched above.
            if (composer.g()) {
                composer.u(factory);
            } else {
                composer.r();
            }
            kotlin.jvm.functions.Function2 function2 = ComposeUiNode.Companion.g;
            w3_2.d(composer, function2, a);
            kotlin.jvm.functions.Function2 function22 = ComposeUiNode.Companion.f;
            w3_2.d(composer, function22, q);
            kotlin.jvm.functions.Function2 function23 = ComposeUiNode.Companion.i;
            w3_2.b(composer, Integer.valueOf(Q), function23);
            w3_2.c(composer, ComposeUiNode.Companion.j);
            w3_2.d(composer, ComposeUiNode.Companion.d, c);
            e3_2 e3_2Var = e3_2.a;
            Modifier.a_2 a_2Var = Modifier.a_2.c;
            f_2.b_2 b_2Var = d_2.a_2.k;
            Modifier a2 = e3_2Var.a(a_2Var, b_2Var);
            f_2 f_2Var = d_2.a_2.a;
            androidx.compose.ui.layout.m0_2 d = s.d(f_2Var, false);
            int Q2 = Long.hashCode(composer.n());
            c2_2 q2 = composer.q();
            Modifier c2 = ComposedModifierKt.c(composer, a2);
            if (composer.l() == null) {
                f2.c_2.F();
                throw null;
            }
            composer.G();
            if (composer.g()) {
                composer.u(factory);
            } else {
                composer.r();
            }
            w3_2.d(composer, function2, d);
            w3_2.d(composer, function22, q2);
            // This call takes the place of the w3_2.b and w3_2.c pair used for the outer node,
            // with the same setter function23 and ComposeUiNode.Companion.j.
            androidx.camera.camera2.internal.h3_2.l(Q2, composer, function23, composer, ComposeUiNode.Companion.j);
            w3_2.d(composer, ComposeUiNode.Companion.d, c2);
            // The trailing slot is invoked with flags 0 inside the first child, and the
            // composer.v() that follows closes that child.
            this.$trailingContent.invoke(composer, 0);
            composer.v();
            // The value given to SizeKt.s is 32 minus $startPadding, for example 28 when
            // $startPadding is 4, so the start padding reduces it just as it reduces the outer
            // inset.
            ag.m_2.b(composer, SizeKt.s(a_2Var, 32 - this.$startPadding));
            // Only this child also gets e3_2Var.b with 1.0f and true on top of the shared
            // e3_2Var.a modifier.
            Modifier b2 = e3_2Var.b(e3_2Var.a(a_2Var, b_2Var), 1.0f, true);
            androidx.compose.ui.layout.m0_2 d2 = s.d(f_2Var, false);
            int Q3 = Long.hashCode(composer.n());
            c2_2 q3 = composer.q();
            Modifier c3 = ComposedModifierKt.c(composer, b2);
            if (composer.l() == null) {
                f2.c_2.F();
                throw null;
            }
            composer.G();
            if (composer.g()) {
                composer.u(factory);
            } else {
                composer.r();
            }
            w3_2.d(composer, function2, d2);
            w3_2.d(composer, function22, q3);
            androidx.camera.camera2.internal.h3_2.l(Q3, composer, function23, composer, ComposeUiNode.Companion.j);
            w3_2.d(composer, ComposeUiNode.Companion.d, c3);
            this.$bottomContent.invoke(composer, 0);
            composer.v();
            k_2.e_2 e_2Var = k_2.b;
            Modifier a3 = e3_2Var.a(a_2Var, b_2Var);
            // Unlike the outer node, this policy is built from k_2.b and b_2Var with flags 54.
            c3_2 a4 = a3_2.a(e_2Var, b_2Var, composer, 54);
            int Q4 = Long.hashCode(composer.n());
            c2_2 q4 = composer.q();
            Modifier c4 = ComposedModifierKt.c(composer, a3);
            if (composer.l() == null) {
                f2.c_2.F();
                throw null;
            }
            composer.G();
            if (composer.g()) {
                composer.u(factory);
            } else {
                composer.r();
            }
            w3_2.d(composer, function2, a4);
            w3_2.d(composer, function22, q4);
            androidx.camera.camera2.internal.h3_2.l(Q4, composer, function23, composer, ComposeUiNode.Companion.j);
            w3_2.d(composer, ComposeUiNode.Companion.d, c4);
            // The leading slot receives e3_2Var as its first argument and flags 6, unlike the
            // other two slots.
            this.$leadingContent.invoke(e3_2Var, composer, 6);
            composer.v();
            // There are two closing calls here: the first ends the third child and the second ends
            // the outer node, so the four composer.G() calls are matched by four composer.v()
            // calls.
            composer.v();
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
