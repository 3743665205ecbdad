/*
 * Stores every argument of one InboxList call and replays that call when invoked with a Composer,
 * so the inbox list can be composed again later with the same inputs. The constructor captures the
 * view model, mode, padding, the list and grid scroll states, the item and header content, the
 * select and long-press callbacks, the modifier and an integer of changed bits. invoke casts its
 * first argument to Composer, ignores the second, derives a changed value from the stored bits and
 * passes everything on in the same order.
 */
package com.fenlavel.compose;

import androidx.compose.foundation.layout.t2_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxPreviewsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class InboxContentLambda implements Function2 {
    public final InboxPreviewsState viewModel;
    public final InboxMode mode;
    public final t2_2 padding;
    public final LazyListState listState;
    public final LazyGridState gridState;
    public final Function3 itemContent;
    public final Function2 header;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final Function1 onLongPress;
    /**
     * Bits captured at construction; invoke sets their lowest bit before use, so 0 becomes 1 and 6
     * becomes 7.
     */
    public final int changedBits;

    public InboxContentLambda(InboxPreviewsState viewModel, InboxMode mode, t2_2 padding,
                       LazyListState listState, LazyGridState gridState, Function3 itemContent,
                       Function2 header, Function1 onSelect, Modifier modifier,
                       Function1 onLongPress, int changedBits) {
        this.viewModel = viewModel;
        this.mode = mode;
        this.padding = padding;
        this.listState = listState;
        this.gridState = gridState;
        this.itemContent = itemContent;
        this.header = header;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.onLongPress = onLongPress;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int flags = changedBits | 1;
        int changed = StringResources.updateChangedFlags(flags);
        // The call is positional and several parameters share the types Function1 and Function2,
        // so swapping two of them would still compile while wiring the wrong handler; the Composer
        // and computed flags come last.
        InboxListKt.InboxList(viewModel, mode, padding, listState, gridState, itemContent, header,
                onSelect, modifier, onLongPress, composer, changed);
        return Unit.INSTANCE;
    }
}
