/*
 * Two-argument composable lambda that draws the swipe action background from the captured start
 * and end dismiss values, the swipe preference and the enable, haptic and dismissed flags. invoke
 * casts the first argument to Composer, requires the second to be a non-null Integer, and passes
 * all captured values plus the derived changed value to SwipeActionBackground.drawSwipeBackground.
 */
package com.fenlavel.compose;

import androidx.compose.material3.SwipeToDismissBoxValue;

import com.fenlavel.datastore.BooperDataStore;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SwipeToDismissComposable implements Function2 {
    public final SwipeToDismissBoxValue startValue;
    public final SwipeToDismissBoxValue endValue;
    public final BooperDataStore.SwipePreference preference;
    public final boolean isStartEnabled;
    public final boolean isEndEnabled;
    public final boolean isHapticEnabled;
    public final boolean isDismissed;
    /**
     * Kept private, unlike the other fields, and read only by invoke.
     */
    private final int mask;

    /**
     * Four booleans follow the preference in a fixed order that the call in invoke repeats;
     * swapping two would still compile but pass the wrong flags.
     */
    public SwipeToDismissComposable(SwipeToDismissBoxValue startValue, SwipeToDismissBoxValue endValue,
            BooperDataStore.SwipePreference preference, boolean isStartEnabled, boolean isEndEnabled,
            boolean isHapticEnabled, boolean isDismissed, int mask) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.preference = preference;
        this.isStartEnabled = isStartEnabled;
        this.isEndEnabled = isEndEnabled;
        this.isHapticEnabled = isHapticEnabled;
        this.isDismissed = isDismissed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Flags come from the captured mask with bit 1 set; the incoming int is only type-checked.
        int changed = StringResources.updateChangedFlags(mask | 1);
        SwipeActionBackground.drawSwipeBackground(this.startValue, endValue, preference, isStartEnabled, isEndEnabled,
                isHapticEnabled, isDismissed, composer, changed);
        return Unit.INSTANCE;
    }
}
