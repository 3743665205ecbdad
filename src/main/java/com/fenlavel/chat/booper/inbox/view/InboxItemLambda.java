/*
 * Replays one InboxItemRow call: it keeps the item, its click handler, the active filter and UI
 * settings, and passes them on with the Composer and flags built from the fixed value 1.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.compose.listitems.InboxFilter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class InboxItemLambda implements Function2 {
    public final InboxItemInfo item;
    public final Function1 onClick;
    public final InboxFilter filter;
    public final InboxUISettings uiSettings;

    public InboxItemLambda(InboxItemInfo item, Function1 onClick, InboxFilter filter, InboxUISettings uiSettings, int changed) {
        this.item = item;
        this.onClick = onClick;
        this.filter = filter;
        this.uiSettings = uiSettings;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int flags = StringResources.updateChangedFlags(1);
        // The Integer argument must still cast; a null or another type fails before the row is
        // drawn.
        InboxAnimatedItemsKt.InboxItemRow(item, onClick, filter, uiSettings, composer, flags);
        return Unit.INSTANCE;
    }
}
