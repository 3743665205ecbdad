/*
 * One class serves two composable calls, chosen by the kind field that each constructor fixes. The
 * seven-argument string constructor sets kind 0, and invoke then replays
 * PermissionRequestSheet.PermissionRequestContent. The sheet constructor sets kind 1, and invoke
 * then replays OptionComponentsKt.optionSheet. The four Object fields hold different types per
 * kind and are cast back in invoke.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.material3.d8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.settings.compose.OptionComponentsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Map;

import kotlin.Unit;

public final class SwitchableLambda implements Function2 {
    /**
     * For kind 0, first to fourth hold title, message, actionText and the permissions state. For
     * kind 1 they hold the sheet state, modifier, options map and onSelected callback.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final Function0 action;
    /**
     * For kind 0 this holds the changed mask; for kind 1 it is a plain int argument of
     * optionSheet.
     */
    public final int number;
    public final int kind;

    /**
     * Sets kind 1; the changed argument is not stored.
     */
    public SwitchableLambda(d8_2 sheetState, Modifier modifier, Map options, Function1 onSelected, int number, boolean flag, Function0 action, int changed) {
        this.kind = 1;
        this.first = sheetState;
        this.second = modifier;
        this.third = options;
        this.fourth = onSelected;
        this.number = number;
        this.flag = flag;
        this.action = action;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any kind other than 0 takes the default branch, so only the string constructor reaches
        // PermissionRequestContent.
        switch (this.kind) {
            case 0:
                ((Integer) changedObject).intValue();
                // number gets bit 0 set before updateChangedFlags, so a stored 8 is sent as 9.
                PermissionRequestSheet.PermissionRequestContent((String) this.first, (String) this.second, (String) this.third, (com.google.accompanist.permissions.a_2) this.fourth, this.flag, this.action, (Composer) composerObject, StringResources.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changedObject).intValue();
                // Here number is an ordinary argument. The mask is the constant from
                // updateChangedFlags(1572865).
                OptionComponentsKt.optionSheet((d8_2) this.first, (Modifier) this.second, (Map) this.third, (Function1) this.fourth, this.number, this.flag, this.action, (Composer) composerObject, StringResources.updateChangedFlags(1572865));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 0 and keeps changed in number, which the kind 0 branch turns into the mask.
     */
    public SwitchableLambda(String title, String message, String actionText, com.google.accompanist.permissions.a_2 permissionsState, boolean flag, Function0 action, int changed) {
        this.kind = 0;
        this.first = title;
        this.second = message;
        this.third = actionText;
        this.fourth = permissionsState;
        this.flag = flag;
        this.action = action;
        this.number = changed;
    }
}
