/*
 * Replays InboxPinnedGridKt.InboxPinnedGrid with an immutable item list, UI settings, an immutable
 * map, an arrangement, an animation spec, a click callback, content padding, an s1_2 value and a
 * LazyGridState. The LazyGridState object itself is captured, so every replay shares it, and the
 * scroll position held there carries over between calls. The flag word is always
 * updateChangedFlags(1).
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.animation.core.p1_2;
import androidx.compose.foundation.layout.r0_2;
import androidx.compose.foundation.layout.x0_2;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.s1_2;
import androidx.compose.runtime.Composer;
import com.fenlavel.compose.InboxUISettings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.collections.immutable.ImmutableList;

public final class LazyGridContent implements Function2 {
    /**
     * The constructor is declared before the fields, which Java allows. Its assignments follow
     * InboxPinnedGrid's parameter order.
     */
    public LazyGridContent(ImmutableList items, InboxUISettings padding, ImmutableMap scope, r0_2 arrangement, p1_2 spec, Function1 onClick, x0_2 contentPadding, s1_2 lazyItems, LazyGridState gridState, int mask) {
        this.items = items;
        this.padding = padding;
        this.scope = scope;
        this.arrangement = arrangement;
        this.spec = spec;
        this.onClick = onClick;
        this.contentPadding = contentPadding;
        this.lazyItems = lazyItems;
        this.gridState = gridState;
    }

    /**
     * The kotlinx.collections.immutable interfaces offer no mutating methods, so the grid cannot
     * change the list or map through these references.
     */
    public final ImmutableList items;
    public final InboxUISettings padding;
    public final ImmutableMap scope;
    public final r0_2 arrangement;
    public final p1_2 spec;
    public final Function1 onClick;
    public final x0_2 contentPadding;
    public final s1_2 lazyItems;
    public final LazyGridState gridState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // All nine stored values are passed by position, followed by the Composer and the fixed
        // flag word.
        InboxPinnedGridKt.InboxPinnedGrid(this.items, this.padding, this.scope, this.arrangement, this.spec, this.onClick, this.contentPadding, this.lazyItems, this.gridState, (Composer)obj, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
