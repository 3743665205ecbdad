/*
 * Keeps the full argument list of one NavigationDrawerContentKt.NavigationDrawerItem call and
 * repeats that call on each invoke, with the composer supplied by the caller. The changed flags
 * are the stored value with bit 0 set, so 0 becomes 1 and 4 becomes 5, and defaults is passed as
 * stored.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

public final class NavigationDrawerItemUpdate implements Function2 {
    public final Modifier modifier;
    public final boolean selected;
    /**
     * Stored as a ComposableLambdaImpl and cast to Function2 when passed on, because the drawer
     * item takes its icon as a two-argument function.
     */
    public final ComposableLambdaImpl icon;
    public final String label;
    public final String badge;
    public final int count;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public NavigationDrawerItemUpdate(Modifier modifier, boolean selected, ComposableLambdaImpl icon, String label, String badge, int count, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.selected = selected;
        this.icon = icon;
        this.label = label;
        this.badge = badge;
        this.count = count;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        NavigationDrawerContentKt.NavigationDrawerItem(this.modifier, this.selected, (Function2) this.icon, this.label, this.badge, this.count, this.onClick, composer, StringResources.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
