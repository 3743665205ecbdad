/*
 * Supplies the LayoutCoordinates held in a MutableState on demand, reading the state at each
 * invoke rather than once at construction.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;

import kotlin.KotlinNothingValueException;

import logging.Logger;

public final class c0_2 implements Function0 {
    public final MutableState c;

    public c0_2(MutableState mutableState) {
        this.c = mutableState;
    }

    @Override
    public final Object invoke() {
        LayoutCoordinates layoutCoordinates = (LayoutCoordinates) c.getValue();
        // A null state value is logged and then turned into KotlinNothingValueException, so this
        // method never returns null.
        if (layoutCoordinates == null) {
            Logger.error("Required value was null.");
            throw new KotlinNothingValueException();
        }
        return layoutCoordinates;
    }
}
