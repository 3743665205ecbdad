/*
 * Click handler that either flips a shared expanded flag or, when configured to, opens a menu at
 * the last recorded layout coordinates.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class LayoutClickHandler implements Function0 {

    public final boolean toggleOnClick;

    public final MutableState expandedState;

    public final boolean reportsCoordinates;

    public final Function1 onShowMenu;

    public final MutableState coordinatesState;

    public LayoutClickHandler(boolean toggleOnClick, MutableState expandedState, boolean reportsCoordinates, Function1 onShowMenu, MutableState coordinatesState) {
        this.toggleOnClick = toggleOnClick;
        this.expandedState = expandedState;
        this.reportsCoordinates = reportsCoordinates;
        this.onShowMenu = onShowMenu;
        this.coordinatesState = coordinatesState;
    }

    @Override
    public final Object invoke() {
        // toggleOnClick takes precedence: when it is true, reportsCoordinates is never consulted.
        // Each click flips a stored false to true and back again.
        if (this.toggleOnClick) {
            MutableState mutableState = this.expandedState;
            // The stored value must be a non-null Boolean, because unboxing a null throws.
            boolean expanded = ((Boolean) mutableState.getValue()).booleanValue();
            mutableState.setValue(Boolean.valueOf(!expanded));
        } else if (this.reportsCoordinates) {
            LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.coordinatesState.getValue();
            // Nothing happens while coordinatesState still holds null, so onShowMenu only ever
            // receives a non-null LayoutCoordinates.
            if (layoutCoordinates != null) {
                this.onShowMenu.invoke(layoutCoordinates);
            }
        }
        return Unit.INSTANCE;
    }
}
