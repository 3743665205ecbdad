/*
 * Supplies an easing curve that follows an OvershootInterpolator, so values rise past 1 before
 * settling back at the end.
 */
package com.fenlavel.chat.booper.inbox.view;

import android.view.animation.OvershootInterpolator;

import androidx.compose.animation.core.Easing;

public final class OvershootEasing3 implements Easing {
    // Selects the overshoot tension: 0 uses 1.3, anything else 1.2
    public final int kind;

    public OvershootEasing3(int kind) {
        this.kind = kind;
    }

    @Override
    public final float transform(float fraction) {
        switch (kind) {
            case 0:
                return new OvershootInterpolator(1.3F).getInterpolation(fraction);
            default:
                return new OvershootInterpolator(1.2F).getInterpolation(fraction);
        }
    }
}
