/*
 * Stores the arguments of one PseudoStickyHeaderList call and replays it when invoked with a
 * Composer, ignoring the second argument. invoke sets the lowest bit of the stored changed bits,
 * passes the result through StringResources.updateChangedFlags and hands it to the list together
 * with all captured values.
 */
package com.fenlavel.compose;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InboxListContentLambda implements Function2 {
    public final androidx.compose.foundation.layout.x_2 contentPadding;
    public final LazyListState listState;
    public final Function1 content;
    public final ComposableLambdaImpl header;
    public final Modifier modifier;
    /**
     * Typed as Object, so any value is accepted here and passed on to PseudoStickyHeaderList
     * unchecked.
     */
    public final Object selectedItem;
    public final long timestamp;
    public final int changedBits;

    public InboxListContentLambda(androidx.compose.foundation.layout.x_2 contentPadding, LazyListState listState,
                           Function1 content, ComposableLambdaImpl header,
                           Modifier modifier, Object selectedItem, long timestamp, int changedBits) {
        this.contentPadding = contentPadding;
        this.listState = listState;
        this.content = content;
        this.header = header;
        this.modifier = modifier;
        this.selectedItem = selectedItem;
        this.timestamp = timestamp;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // For example, stored bits 4 become 5 before they are passed through updateChangedFlags.
        int flags = changedBits | 1;
        int changed = StringResources.updateChangedFlags(flags);
        // The argument order must match the constructor fields exactly because the call is
        // positional.
        PseudoStickyHeaderKt.PseudoStickyHeaderList(contentPadding, listState, content, header, modifier, selectedItem, timestamp, composer, changed);
        return Unit.INSTANCE;
    }
}
