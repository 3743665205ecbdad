/*
 * Function2 holding one int and a kind that picks among three composable bodies. Kinds 0 and 1
 * forward the int with the Composer and unboxed flags to WebViewActivity.composeNetworkHeader or
 * DynamicLoginUIKt.showUserInputWithAttachmentsPreview. Any other kind builds a text call itself
 * from the n_selected string resource formatted with the int.
 */
package com.fenlavel.chat.booper.connect;

import app.media.util.StringResources;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.li;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q0_2;
import androidx.compose.ui.text.x_2;

import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUIKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConnectTextComposableLambda implements Function2 {
    public final int kind;
    public final int value;

    /**
     * Parameter order is reversed against the fields: the first parameter is the stored value and
     * the second is the kind.
     */
    public ConnectTextComposableLambda(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                Unit call = WebViewActivity.composeNetworkHeader(this.value, composer, iIntValue);
                return call;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                Unit unitShowUserInputWithAttachmentsPreview = DynamicLoginUIKt.showUserInputWithAttachmentsPreview(this.value, composer2, iIntValue2);
                return unitShowUserInputWithAttachmentsPreview;
            default:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                // The low flag bit and whether the low two bits differ from 2 decide the branch:
                // flags 2 gives false and goes to composer3.H(), while flags 3 or 0 gives true.
                if (composer3.s(iIntValue3 & 1, (iIntValue3 & 3) != 2)) {
                    // With value 4, the resource is formatted with 4 as its only argument.
                    String text = StringResources.stringResource(com.fenlavel.android.R.string.n_selected, new Object[]{Integer.valueOf(this.value)}, composer3);
                    q0_2 baseStyle = ((qk_2) composer3.Q(rk_2.a)).g;
                    x_2 styleOption = new x_2();
                    q0_2 textStyle = q0_2.a(baseStyle, 0L, 0L, null, null, null, 0L, 0, 0L, styleOption, null, 16252927);
                    o2_2 colors = (o2_2) composer3.Q(p2_2.a);
                    // The text, the SizeKt.e modifier built with 1.0f, colors.q and the derived
                    // style go to li.b; the other arguments are fixed constants.
                    li.b(text, SizeKt.e(Modifier.a_2.c, 1.0f), colors.q, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer3, 48, 0, 131064);
                } else {
                    composer3.H();
                }
                Unit unit = Unit.INSTANCE;
                return unit;
        }
    }
}
