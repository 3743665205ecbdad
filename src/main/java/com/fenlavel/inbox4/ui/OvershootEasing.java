/*
 * Adapts Android's OvershootInterpolator with tension 1.3 to a Compose Easing, so values pass
 * beyond 1 before settling.
 */
package com.fenlavel.inbox4.ui;

import android.view.animation.OvershootInterpolator;

import androidx.compose.animation.core.Easing;

public final class OvershootEasing implements Easing {
    @Override
    public final float transform(float fraction) {
        return new OvershootInterpolator(1.3f).getInterpolation(fraction);
    }
}
