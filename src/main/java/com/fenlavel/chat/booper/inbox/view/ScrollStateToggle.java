/*
 * Acts as a no-argument action on a single MutableState, chosen by kind. Kinds 0, 2 and 4 set the
 * state to true, and kind 3 only reads it. Kind 1, along with every value other than 0, 2, 3 and
 * 4, sets it to false.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ScrollStateToggle implements Function0 {
    public final int kind;
    /**
     * This holds a Boolean for the writing kinds but a LazyListState for kind 3, so the same field
     * carries different types depending on kind.
     */
    public final MutableState visibleState;

    public ScrollStateToggle(MutableState visibleState, int variant) {
        this.kind = variant;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                visibleState.setValue(true);
                return Unit.INSTANCE;

            case 1:
                visibleState.setValue(false);
                return Unit.INSTANCE;

            case 2:
                visibleState.setValue(true);
                return Unit.INSTANCE;

            case 3: { // Reads the held list state instead of writing a flag
                LazyListState state = (LazyListState) visibleState.getValue();

                // A null state yields false. Otherwise the result is true when the list can scroll
                // in either direction, so a list that fits on screen also gives false.
                if (state != null) {
                    return state.getCanScrollForward() || state.getCanScrollBackward();
                }
                else {
                    return false;
                }
            }

            case 4:
                visibleState.setValue(true);
                return Unit.INSTANCE;

            case 5:
                visibleState.setValue(false);
                return Unit.INSTANCE;

            case 6:
                visibleState.setValue(false);
                return Unit.INSTANCE;

            case 7:
                visibleState.setValue(false);
                return Unit.INSTANCE;

            case 8:
                visibleState.setValue(false);
                return Unit.INSTANCE;

            default:
                visibleState.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
