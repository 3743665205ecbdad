/*
 * Adapts Android's OvershootInterpolator with tension 1.3 to a Compose Easing, building a new
 * interpolator on every transform call.
 */
package com.fenlavel.chat.booper.inbox.view;

import android.view.animation.OvershootInterpolator;

import androidx.compose.animation.core.Easing;

public final class OvershootEasing implements Easing {
    @Override
    public final float transform(float f) {
        return new OvershootInterpolator(1.3f).getInterpolation(f);
    }
}
