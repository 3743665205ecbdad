/*
 * Builds dialog button content around a captured action and MutableState. Each kind caches a
 * combined callback through the composer and rebuilds it when the action changes. Kind 0 uses a
 * c_2 and DialogButtonLabels.ACTION_LABEL. Any other kind uses a g_2 and BridgeLookup.POPUP_WIDTH.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.MutableState;

public final class DismissButtonContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState flag;

    /**
     * Arguments come as kind, flag, action. The action is stored first, but the order of
     * assignment has no effect.
     */
    public DismissButtonContent(int i, MutableState flag, kotlin.jvm.functions.Function0 action) {
        this.kind = i;
        this.action = action;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                int i = (Integer) obj2;
                // Drawing is gated by composer.s on the low two bits. When it returns false, H()
                // is called.
                if (composer.s(i & 1, (i & 3) != 2)) {
                    kotlin.jvm.functions.Function0 action = this.action;
                    boolean actionChanged = composer.O(action);
                    Object remembered = composer.B();
                    // The callback is rebuilt when composer.O(action) is true or nothing is cached
                    // yet. Otherwise the one already held is reused, which keeps a later action
                    // from being paired with an earlier callback.
                    if (actionChanged || remembered == androidx.compose.runtime.j.a_2.a) {
                        // The c_2 receives the action, then 4, then the flag.
                        remembered = new androidx.compose.animation.core.c_2(action, 4, this.flag);
                        composer.t(remembered);
                    }
                    // The mask is 805306368 here, while ActionButtonContent passes 805306374.
                    d1_2.d((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, DialogButtonLabels.ACTION_LABEL, composer, 805306368, 510);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.j composer2 = (androidx.compose.runtime.j) obj;
                int i2 = (Integer) obj2;
                if (composer2.s(i2 & 1, (i2 & 3) != 2)) {
                    kotlin.jvm.functions.Function0 action2 = this.action;
                    boolean actionChanged2 = composer2.O(action2);
                    Object remembered2 = composer2.B();
                    if (actionChanged2 || remembered2 == androidx.compose.runtime.j.a_2.a) {
                        // Unlike kind 0, the flag comes first and the action last, with 8 between
                        // them.
                        remembered2 = new androidx.activity.compose.g_2(this.flag, 8, action2);
                        composer2.t(remembered2);
                    }
                    d1_2.d((kotlin.jvm.functions.Function0) remembered2, null, false, null, null, null, BridgeLookup.POPUP_WIDTH, composer2, 805306368, 510);
                } else {
                    composer2.H();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
