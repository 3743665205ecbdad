/*
 * Dispatches on the kind stored in c to one of three composable calls, passing the captured
 * objects d and f through together with the composer given to invoke. Kinds 2 and 3 ignore the
 * second invoke argument and forward a fixed ag.m_2.Z(1) value. Every other kind reads that
 * argument as an int and uses it to choose between calling material3.d1_2.d and calling
 * composer3.H.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.lock.LockOverlayKt2Kt;
import com.fenlavel.chat.booper.settings.StorageSettingsComposablesKt;
import com.fenlavel.stickers.StickerComposableSingletons2;


import app.sticker.crop.EditorState;

public final class m0_2 implements kotlin.jvm.functions.Function2 {
    public final int c;
    public final Object d;
    public final Object f;

    /**
     * This constructor stores the function in d and the object in f, the reverse of the other
     * constructor. invoke casts d and f according to the kind, so the constructor used must match
     * the kind it sets.
     */
    public m0_2(int i, Object obj, kotlin.Function function) {
        this.c = i;
        this.d = function;
        this.f = obj;
    }

    public m0_2(Object obj, kotlin.Function function, int i, int i2) {
        this.c = i2;
        this.d = obj;
        this.f = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.c;
        Object obj3 = this.f;
        Object obj4 = this.d;
        switch (i) {
            case 2:
                LockOverlayKt2Kt.LockOverlay((kotlin.jvm.functions.Function0) obj4, (kotlin.jvm.functions.Function2) obj3, (Composer) obj, ag.m_2.Z(1), 0);
                return kotlin.Unit.INSTANCE;
            case 3:
                StorageSettingsComposablesKt.ConfirmButton((String) obj4, (kotlin.jvm.functions.Function0) obj3, (Composer) obj, ag.m_2.Z(1));
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) obj4;
                EditorState.Ready ready = (EditorState.Ready) obj3;
                Composer composer3 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // Bits 0 and 1 of the int argument feed composer3.s. For example, a value of 2
                // makes (2 & 3) != 2 false and 2 & 1 equal to 0.
                if (composer3.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // The third argument is false whenever ready.isSaving() returns true. The
                    // click handler from d and StickerComposableSingletons2.packHeaderLambda are
                    // passed with fixed flag values 805306368 and 506.
                    androidx.compose.material3.d1_2.d(onClick, null, !ready.isSaving(), null, null, null, StickerComposableSingletons2.packHeaderLambda, composer3, 805306368, 506);
                } else {
                    composer3.H();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
