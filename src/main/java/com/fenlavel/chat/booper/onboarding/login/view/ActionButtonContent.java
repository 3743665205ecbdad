/*
 * Builds dialog button content that runs a cached action built around a shared MutableState flag.
 * Kind 0 labels the button with DialogButtonLabels.CLOSE_LABEL and wraps the flag in a g_2. Any
 * other kind uses BridgeLookup.POPUP_MAX_HEIGHT and a VisibilityStateAction. Both branches reuse
 * the action already held by the composer, so a new one is built only the first time.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.MutableState;

import com.fenlavel.chat.booper.connect.ui.chataccounts.VisibilityStateAction;

public final class ActionButtonContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Shared with the wrapped action, which receives this same state object.
     */
    public final MutableState flag;

    public ActionButtonContent(MutableState flag, int i) {
        this.kind = i;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer;
        switch (this.kind) {
            case 0:
                composer = (androidx.compose.runtime.j) obj;
                int i = (Integer) obj2;
                // Drawing happens only when composer.s accepts the low two bits. Otherwise H() is
                // called and nothing is emitted.
                if (composer.s(i & 1, (i & 3) != 2)) {
                    Object remembered = composer.B();
                    // A new action is created only when composer.B() returns the marker
                    // androidx.compose.runtime.j.a_2.a. Later calls get the object stored through
                    // composer.t().
                    if (remembered == androidx.compose.runtime.j.a_2.a) {
                        remembered = new androidx.compose.foundation.text.contextmenu.provider.g_2(this.flag, 2);
                        composer.t(remembered);
                    }
                    // The cached action is cast to Function0, so whatever was stored must
                    // implement it.
                    d1_2.d((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null, DialogButtonLabels.CLOSE_LABEL, composer, 805306374, 510);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.j) obj;
                int i2 = (Integer) obj2;
                if (composer.s(i2 & 1, (i2 & 3) != 2)) {
                    Object remembered2 = composer.B();
                    if (remembered2 == androidx.compose.runtime.j.a_2.a) {
                        // Same caching as kind 0, but the stored action is a VisibilityStateAction
                        // over the flag.
                        remembered2 = new VisibilityStateAction(this.flag, 2);
                        composer.t(remembered2);
                    }
                    d1_2.d((kotlin.jvm.functions.Function0) remembered2, null, false, null, null, null, BridgeLookup.POPUP_MAX_HEIGHT, composer, 805306374, 510);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
