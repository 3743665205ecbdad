/*
 * Provides three Composable bodies behind one Function2, and the kind field picks which one runs.
 * They are a LabelText call, a row built inline from layout calls, and a formatted delete-label
 * summary. Each branch casts the first argument to Composer. The two inline branches also read the
 * int argument and gate their work on composer.s, while kind 0 passes a fixed word through
 * ag.m_2.Z to LabelText.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.a3_2;
import androidx.compose.foundation.layout.c3_2;
import androidx.compose.material3.he_2;
import androidx.compose.material3.li;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.w3_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

// kind 0: label text, kind 1: row with an indicator and the text, other: delete-label summary.
public final class LabelContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only the constructors set this, and any value other than 0 or 1 selects the default summary
     * branch.
     */
    public final int kind;
    public final String text;

    public LabelContentLambda(String text, int changed) {
        this.kind = 0;
        this.text = text;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)p1;
                final int intValue = (int)p2;
                // The second argument to s is false only when the low two bits are exactly 2. For
                // example, p2 = 2 gives s(0, false), so H runs instead, while p2 = 3 gives s(1,
                // true).
                if (composer.s(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    // The label text becomes the single format argument of
                    // dialog_delete_label_summary.
                    final String summary = ag.m_2.T(com.fenlavel.android.R.string.dialog_delete_label_summary, new Object[] { this.text }, composer);
                    final androidx.compose.ui.text.q0_2 textStyle = ((qk_2)composer.Q(rk_2.a)).k;
                    // Only the summary, one value read through p2_2.a and the style read through
                    // rk_2.a are set here; the remaining arguments are zeros, nulls or false.
                    li.b(summary, null, ((o2_2)composer.Q(p2_2.a)).s, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066);
                }
                else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer)p1;
                final int intValue2 = (int)p2;
                if (composer.s(intValue2 & 0x1, (intValue2 & 0x3) != 0x2)) {
                    final Modifier modifier = SizeKt.e(Modifier.a_2.c, 1.0F);
                    final c3_2 measurePolicy = a3_2.a(androidx.compose.foundation.layout.k_2.g(16), androidx.compose.ui.d_2.a_2.k, composer, 54);
                    // Long.hashCode folds the 64-bit value from composer.n() into the int that
                    // w3_2.b receives below.
                    final int hashCode = Long.hashCode(composer.n());
                    final androidx.compose.runtime.c2_2 localMap = composer.q();
                    final Modifier materialized = ComposedModifierKt.c(composer, modifier);
                    ComposeUiNode.b.getClass();
                    final kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.b;
                    // When l() returns null, f2.c_2.F() runs and null is thrown, so none of the
                    // node calls below happen.
                    if (composer.l() == null) {
                        f2.c_2.F();
                        throw null;
                    }
                    composer.G();
                    // g() decides whether the ComposeUiNode constructor is passed to u or r is
                    // called; either way, the same w3_2 calls follow.
                    if (composer.g()) {
                        composer.u(constructor);
                    }
                    else {
                        composer.r();
                    }
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                    w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
                    w3_2.c(composer, ComposeUiNode.Companion.j);
                    w3_2.d(composer, ComposeUiNode.Companion.d, materialized);
                    // he_2.a and then li.b are called after the w3_2 setup and before v, with
                    // this.text as li.b's first argument.
                    he_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    composer.v();
                }
                else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer = (Composer)p1;
                ((Number)p2).intValue();
                final int updateChangedFlags = ag.m_2.Z(0x1);
                LabelScreensKt.LabelText(this.text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the branch number directly; the byte parameter keeps this signature apart from the
     * two-argument constructor.
     */
    public LabelContentLambda(String text, int kind, byte marker) {
        this.kind = kind;
        this.text = text;
    }
}
