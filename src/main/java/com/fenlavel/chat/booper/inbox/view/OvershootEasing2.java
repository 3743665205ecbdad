/*
 * Adapts Android's OvershootInterpolator with tension 1.3 to the Compose Easing interface.
 */
package com.fenlavel.chat.booper.inbox.view;

import android.view.animation.OvershootInterpolator;

import androidx.compose.animation.core.Easing;

public final class OvershootEasing2 implements Easing {
    @Override
    public final float transform(float f) {
        // Creates a new interpolator on every call and passes f straight to it.
        return new OvershootInterpolator(1.3f).getInterpolation(f);
    }
}
