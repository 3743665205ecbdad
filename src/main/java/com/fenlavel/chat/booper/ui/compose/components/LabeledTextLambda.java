/*
 * Captures a RowScope, two strings, a Function1 and a Modifier so that invoking it with a Composer
 * runs ComponentsKtKt.SearchField again with exactly those values; the Integer argument is only
 * checked for null and type.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class LabeledTextLambda implements Function2 {
    public final RowScope $scope;
    public final int $$changed;
    public final Modifier $modifier;
    public final Function1 $onClick;
    public final String $subtitle;
    public final String $title;

    public LabeledTextLambda(RowScope scope, String str, Function1 function1, String str2, Modifier modifier, int i) {
        this.$scope = scope;
        this.$title = str;
        this.$onClick = function1;
        this.$subtitle = str2;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags get bit 0 set first, so 0 becomes 1 and 4 becomes 5, and SearchField
        // receives what updateChangedFlags returns for that value.
        int changed = StringResources.updateChangedFlags(this.$$changed | 1);
        ComponentsKtKt.SearchField(this.$scope, this.$title, this.$onClick, this.$subtitle, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
