/*
 * Holds the arguments of one InboxListItems.InboxCategorySection call (a filter, two flags, three
 * spacing values, two padding objects, a text style and an item list) and replays it with the
 * Composer handed to invoke. The stored changed mask gets bit 0 set and passes through
 * updateChangedFlags; defaults goes through as is.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.foundation.layout.t2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.q0_2;

import kotlinx.collections.immutable.ImmutableList;
import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ListItemTextLambda implements Function2 {
    public final InboxFilter filter;
    public final boolean selected;
    public final boolean expanded;
    public final float startPadding;
    public final float endPadding;
    public final float spacing;
    public final t2_2 contentPadding;
    public final t2_2 headerPadding;
    public final q0_2 textStyle;
    /**
     * Stored as given, so the same list reference reaches InboxCategorySection on every invoke.
     */
    public final ImmutableList items;
    public final int changed;
    public final int defaults;

    public ListItemTextLambda(InboxFilter filter, boolean selected, boolean expanded, float startPadding, float endPadding, float spacing, t2_2 contentPadding, t2_2 headerPadding, q0_2 textStyle, ImmutableList items, int changed, int defaults) {
        this.filter = filter;
        this.selected = selected;
        this.expanded = expanded;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.spacing = spacing;
        this.contentPadding = contentPadding;
        this.headerPadding = headerPadding;
        this.textStyle = textStyle;
        this.items = items;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // io.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is cast and ignored, and throws only if it is null or of another
        // type.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
        // Ten stored values in declaration order, then the composer, the derived flags and
        // defaults.
        InboxListItems.InboxCategorySection(this.filter, this.selected, this.expanded, this.startPadding, this.endPadding, this.spacing, this.contentPadding, this.headerPadding, this.textStyle, this.items, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
