/*
 * Callback that shows its captured text through androidx.compose.material3.li.b in one of two
 * forms. Variant 0 passes the text with every other argument fixed. Any other variant also passes
 * a modifier from SizeKt.e with 1.0f, a v2.g_2(3) value and a style read through the Composer.
 * Both branches first test the Integer flags with composer.s, and call H on the composer instead
 * of li.b when that test returns false.
 */
package com.fenlavel.datastore;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class StringPrefTextComposable implements kotlin.jvm.functions.Function2 {
    // Selects plain text or full-width text with the themed style.
    public final int variant;
    public final String text;

    public StringPrefTextComposable(String str, int i) {
        this.variant = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.ui.text.q0_2 textStyle;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first argument is the lowest flag bit. The second is true unless the low two
                // bits equal exactly 2, so flags 2 or 6 give false, while 0, 1 or 3 give true.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    li.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The style is the h field of the qk_2 value that composer2.Q returns for
                    // rk_2.a; it is read only in this branch.
                    textStyle = ((qk_2) composer2.Q(rk_2.a)).h;
                    // This call passes 48 and 130044 where the plain branch passes 0 and 262142,
                    // alongside the non-null modifier, the v2.g_2(3) value and the style it also
                    // supplies.
                    li.b(this.text, SizeKt.e(Modifier.a_2.c, 1.0f), 0L, 0L, null, null, null, 0L, new v2.g_2(3), 0L, 0, false, 0, 0, null, textStyle, composer2, 48, 0, 130044);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
        }
    }
}
