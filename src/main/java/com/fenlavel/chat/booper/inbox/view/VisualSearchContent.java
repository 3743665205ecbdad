/*
 * Re-invokes VisualSearchResultsKt.visualSearchResults with the modifier, item list, padding,
 * title, content builder, header position and the body and footer slots captured at construction.
 * Only the composer comes from the caller. The second invoke argument must be a non-null Number,
 * since it is unboxed and then ignored.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.inbox.view.ListPosition;
import app.media.util.StringResources;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class VisualSearchContent implements Function2 {
    public final Modifier modifier;
    public final ImmutableList items;
    public final androidx.compose.foundation.layout.t2_2 padding;
    public final String title;
    public final Function3 contentBuilder;
    public final ListPosition header;
    public final Function2 body;
    public final Function2 footer;
    /**
     * This word gets bit 0 added before updateChangedFlags, so a stored 0 reaches the call as
     * updateChangedFlags(1).
     */
    public final int changed;
    /**
     * This word is passed straight through as the last argument, without bit 0 being added.
     */
    public final int changed2;

    public VisualSearchContent(Modifier modifier, ImmutableList items, androidx.compose.foundation.layout.t2_2 padding, String title, Function3 contentBuilder, ListPosition header, Function2 body, Function2 footer, int changed, int changed2) {
        this.modifier = modifier;
        this.items = items;
        this.padding = padding;
        this.title = title;
        this.contentBuilder = contentBuilder;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedFlags = StringResources.updateChangedFlags(this.changed | 1);
        VisualSearchResultsKt.visualSearchResults(this.modifier, this.items, this.padding, this.title, this.contentBuilder, this.header, this.body, this.footer, composer, updatedFlags, this.changed2);
        return kotlin.Unit.INSTANCE;
    }
}
