/*
 * Given a Composer, calls one of two functions selected by variant, casting its Object fields to
 * match. Variant 0 calls RecoveryCodeGenerationNavRoute with a destination, a shared view model, a
 * back callback and a done callback. Any other value calls InboxMenus.LabelMenuItems with a layout
 * scope, an InboxSpace.Group, the same Function0 slot and a Function2 action.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import androidx.compose.foundation.layout.h0_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.inbox4.ui.InboxMenus;
import com.fenlavel.inbox4.viewmodel.InboxSpace;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;

import app.media.util.StringResources;

public final class RecoveryCodeGenerationLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final Object sharedViewModel;
    /**
     * Always a Function0, so both branches pass it without a cast.
     */
    public final Function0 onBack;
    public final int changedFlags;
    /**
     * Typed as kotlin.Function so it can hold either the Function1 done callback for variant 0 or
     * the Function2 action otherwise. A wrong kind throws ClassCastException in invoke.
     */
    public final Function content;

    /**
     * Parameter order puts changedFlags before classId, and classId becomes variant.
     */
    public RecoveryCodeGenerationLambda(Object target, Object sharedViewModel, Function0 onBack, Function onAction, int changedFlags, int classId) {
        this.variant = classId;
        this.target = target;
        this.sharedViewModel = sharedViewModel;
        this.onBack = onBack;
        this.content = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                RecoveryCodeGenerationDestination destination = (RecoveryCodeGenerationDestination) this.target;
                SharedViewModel sharedViewModel = (SharedViewModel) this.sharedViewModel;
                Function1 onDone = (Function1) this.content;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches set bit 0 on changedFlags before updateChangedFlags, so 8 becomes
                // 9.
                int i = StringResources.updateChangedFlags(changedFlags | 1);
                RecoveryCodeGenerationDestinationKt.RecoveryCodeGenerationNavRoute(destination, sharedViewModel, onBack, onDone, composer, i);
                return Unit.INSTANCE;
            default:
                // Reuses target and sharedViewModel as the layout scope and the menu group.
                h0_2 layoutScope = (h0_2) this.target;
                InboxSpace.Group section = (InboxSpace.Group) this.sharedViewModel;
                Function2 onAction = (Function2) this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = StringResources.updateChangedFlags(changedFlags | 1);
                InboxMenus.LabelMenuItems(layoutScope, section, onBack, onAction, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
