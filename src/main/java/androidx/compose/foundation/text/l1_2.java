/*
 * Derives a Modifier from a minimum and a maximum line count and a text style. invoke resolves the
 * style against the layout direction, gets a typeface state from the font resolver, then computes
 * two integers with p2_2.a, one for a single sample line and one for two lines. Each derived value
 * is stored through composer and rebuilt only when its inputs change. The gap between the two
 * integers is a per-line step that scales the one-line value out to each bound, and the results go
 * to SizeKt.h.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function3;

public final class l1_2 implements Function3 {
    public final int c;
    public final int d;
    public final androidx.compose.ui.text.q0_2 f;

    public l1_2(int minLines, int maxLines, androidx.compose.ui.text.q0_2 textStyle) {
        this.c = minLines;
        this.d = maxLines;
        this.f = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        composer.P(408240218);
        int i = this.c;
        int i2 = this.d;
        m1_2.a(i, i2);
        Modifier.a_2 modifierCompanion = Modifier.a_2.c;
        // With a minimum of one line and a maximum of Integer.MAX_VALUE there is no bound to
        // apply, so the plain Modifier.a_2.c is returned after composer.J. Every composer read and
        // cached value below is skipped.
        if (i == 1 && i2 == Integer.MAX_VALUE) {
            composer.J();
            return modifierCompanion;
        }
        z2.c_2 density = (z2.c_2) composer.Q(CompositionLocalsKt.h);
        androidx.compose.ui.text.font.h_2.a_2 fontResolver = (androidx.compose.ui.text.font.h_2.a_2) composer.Q(CompositionLocalsKt.k);
        LayoutDirection layoutDirection = (LayoutDirection) composer.Q(CompositionLocalsKt.n);
        androidx.compose.ui.text.q0_2 textStyle = this.f;
        // Non-short-circuit | makes every comparison call run on each pass, even after an earlier
        // one has reported a change. The resolved style is keyed on the style itself and on the
        // layout direction's ordinal.
        boolean styleChanged = composer.O(textStyle) | composer.e(layoutDirection.ordinal());
        Object remembered = composer.B();
        Composer.a_2.a empty = Composer.a_2.a;
        // The stored value is kept unless an input changed or the stored value is the
        // Composer.a_2.a sentinel. In either of those cases it is rebuilt and handed to
        // composer.t.
        if (styleChanged || remembered == empty) {
            remembered = androidx.compose.ui.text.r0_2.a(textStyle, layoutDirection);
            composer.t(remembered);
        }
        androidx.compose.ui.text.q0_2 resolvedStyle = (androidx.compose.ui.text.q0_2) remembered;
        boolean fontChanged = composer.O(fontResolver) | composer.O(resolvedStyle);
        Object remembered2 = composer.B();
        if (fontChanged || remembered2 == empty) {
            androidx.compose.ui.text.font.h_2 fontFamily = resolvedStyle.a.f;
            androidx.compose.ui.text.font.s defaultWeight = androidx.compose.ui.text.font.s.s;
            androidx.compose.ui.text.font.s fontWeight = resolvedStyle.a.c;
            // Style attributes that are missing fall back to defaults before the resolver call:
            // the weight becomes font.s.s, the style value becomes 0 and the synthesis value
            // becomes 65535.
            if (fontWeight == null) {
                fontWeight = defaultWeight;
            }
            int synthesis = 65535;
            androidx.compose.ui.text.font.n_2 fontStyle = resolvedStyle.a.d;
            int styleValue = fontStyle != null ? fontStyle.a : 0;
            androidx.compose.ui.text.font.o_2 fontSynthesis = resolvedStyle.a.e;
            if (fontSynthesis != null) {
                synthesis = fontSynthesis.a;
            }
            remembered2 = fontResolver.a(fontFamily, fontWeight, styleValue, synthesis);
            composer.t(remembered2);
        }
        androidx.compose.runtime.s3_2 typefaceState = (androidx.compose.runtime.s3_2) remembered2;
        // The typeface value is read here and folded into the change check. A different typeface
        // value therefore forces this measurement to be recomputed even when density, resolver,
        // style and direction are unchanged.
        Object typeface = typefaceState.getValue();
        boolean inputsChanged = composer.O(density) | composer.O(fontResolver) | composer.O(textStyle) | composer.e(layoutDirection.ordinal());
        boolean changed = composer.O(typeface) | inputsChanged;
        Object remembered3 = composer.B();
        if (changed || remembered3 == empty) {
            // Only the low 32 bits of the long from p2_2.a are kept, because 4294967295L is
            // 0xFFFFFFFF. A result whose low half holds 20 yields 20, whatever its high half
            // holds.
            remembered3 = Integer.valueOf((int) (p2_2.a(resolvedStyle, density, fontResolver, p2_2.a, 1) & 4294967295L));
            composer.t(remembered3);
        }
        int intValue = ((Number) remembered3).intValue();
        Object typeface2 = typefaceState.getValue();
        boolean inputsChanged2 = composer.O(density) | composer.O(fontResolver) | composer.O(textStyle) | composer.e(layoutDirection.ordinal());
        boolean changed2 = composer.O(typeface2) | inputsChanged2;
        Object remembered4 = composer.B();
        if (changed2 || remembered4 == empty) {
            String str = p2_2.a;
            // The two-line input is the sample string p2_2.a joined to itself by a newline and
            // passed with a count of 2. Its difference from the one-line value is the amount added
            // per extra line.
            String str2 = str + "\n" + str;
            remembered4 = Integer.valueOf((int) (p2_2.a(resolvedStyle, density, fontResolver, str2, 2) & 4294967295L));
            composer.t(remembered4);
        }
        int intValue2 = ((Number) remembered4).intValue() - intValue;
        // A minimum of one line, or a maximum of Integer.MAX_VALUE, becomes null and later maps to
        // Float.NaN. Example: a one-line value of 20 and a two-line value of 45 give a step of 25.
        // minLines 3 then gives (3 - 1) * 25 + 20 = 70, and maxLines 5 gives 4 * 25 + 20 = 120.
        Integer valueOf = i == 1 ? null : Integer.valueOf(((i - 1) * intValue2) + intValue);
        Integer valueOf2 = i2 == Integer.MAX_VALUE ? null : Integer.valueOf(((i2 - 1) * intValue2) + intValue);
        Modifier h = SizeKt.h(modifierCompanion, valueOf != null ? density.l1(valueOf.intValue()) : Float.NaN, valueOf2 != null ? density.l1(valueOf2.intValue()) : Float.NaN);
        composer.J();
        return h;
    }
}
