/*
 * Adapts a Function4 call (animation scope, NetworkState, Composer, Integer) to
 * NetworkItemButtonKt.animatedButtonContent. The enabled flag, click callback and selected flag
 * are fixed at construction, and the four call arguments are cast and forwarded unchanged.
 */
package com.fenlavel.chat.booper.connect.ui.list;

import androidx.compose.animation.d_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.connect.viewmodel.NetworkState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class NetworkItemButtonContent implements Function4 {
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean selected;

    /**
     * The parameter order (onClick, enabled, selected) differs from the order in which the values
     * are forwarded.
     */
    public NetworkItemButtonContent(Function0 onClick, boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        d_2 scope = (d_2) obj;
        NetworkState networkState = (NetworkState) obj2;
        Composer composer = (Composer) obj3;
        int intValue = (Integer) obj4;
        // The stored flags and callback come first, then the scope, state, composer and mask from
        // the call; the result is returned as is.
        return NetworkItemButtonKt.animatedButtonContent(this.enabled, this.onClick, this.selected, scope, networkState, composer, intValue);
    }
}
