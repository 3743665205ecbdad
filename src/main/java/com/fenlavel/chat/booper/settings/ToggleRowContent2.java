/*
 * Composable body that repeats one SpacesReorderableList call using arguments kept in untyped
 * fields. The only constructor fixes mode 1, so invoke takes the default branch and casts each
 * field back to the type it was stored as.
 */
package com.fenlavel.chat.booper.settings;


import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.inbox4.ui.components.InboxComponents2;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The reorderable spaces list's body (mode 1). Mode 0, the preference toggle row that nothing
 * constructs, stands in ToggleRowContent2Unbuilt.java.
 */
public final class ToggleRowContent2 implements Function2 {

    // 0: preference toggle row, 1: reorderable spaces list.
    public final int mode;

    /**
     * first holds the ArrayList, second the List, third the Modifier and fourth the Function2
     * given to the constructor. invoke casts them back in that order, so swapping assignments
     * breaks the casts.
     */
    public final Object first;

    public final boolean flag;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * The changed argument is not kept; invoke passes updateChangedFlags(1) instead.
     */
    public ToggleRowContent2(ArrayList arrayList, List list, boolean flag, Modifier modifier, Function2 function2, int changed) {
        this.mode = 1;
        this.first = arrayList;
        this.second = list;
        this.flag = flag;
        this.third = modifier;
        this.fourth = function2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The constructor always sets mode 1, so this throwing branch is not reached
                // through it.
                throw new IllegalStateException("ToggleRowContent2 mode 0 is in ToggleRowContent2Unbuilt.java (not built)");
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The mask argument is only null-checked, and the list call always gets a fresh
                // mask of 1.
                InboxComponents2.SpacesReorderableList((ArrayList) this.first, (List) this.second, this.flag, (Modifier) this.third, (Function2) this.fourth, composer2, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
