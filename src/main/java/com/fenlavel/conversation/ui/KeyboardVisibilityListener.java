/*
 * On every global layout pass, decides whether the keyboard is shown by comparing the window's
 * visible frame with the root view height. The result is written into a Compose MutableState.
 */
package com.fenlavel.conversation.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final MutableState keyboardVisible;

    public KeyboardVisibilityListener(View view, MutableState keyboardVisible) {
        this.view = view;
        this.keyboardVisible = keyboardVisible;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        View view = this.view;
        view.getWindowVisibleDisplayFrame(rect);
        // For example, a root height of 2000 with a visible frame bottom of 1600 gives 400 > 300,
        // so the state becomes true. A bottom of 1800 gives 200, which is not above 300, so it
        // becomes false.
        int height = view.getRootView().getHeight();
        // The keyboard counts as shown when it hides more than 15% of the root view.
        Boolean visible = height - rect.bottom > height * 0.15;
        // The state is written on every layout pass, even when the result has not changed.
        keyboardVisible.setValue(visible);
    }
}
