/*
 * Composable text lambda of a Composer and boxed change flags, with behaviour chosen by kind. Kind
 * 0 passes the resource to RemoveAccountBottomSheetKt.previewRemoveAccountContent and returns its
 * result. Other kinds resolve the string resource and draw it as text in a themed style.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.theme3.Typography;

public final class RemoveAccountTextLambda implements Function2 {
    public final int kind;
    public final int textRes;

    public RemoveAccountTextLambda(int textRes, int kind) {
        this.kind = kind;
        this.textRes = textRes;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                return RemoveAccountBottomSheetKt.previewRemoveAccountContent(this.textRes, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // The test looks only at the low two bits of changed and fails only when they
                // equal 2, for example changed 2 or 6.
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    // The resource is turned into a string through the composer on every pass that
                    // reaches this branch.
                    String text = ag.m_2.U(composer, this.textRes);
                    // The text style comes from a typography composition local read here and then
                    // passes through Typography.resolve, so theme changes reach the text.
                    li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, Typography.resolve(((qk_2) composer.Q(rk_2.a)).i), composer, 0, 24960, 110590);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
