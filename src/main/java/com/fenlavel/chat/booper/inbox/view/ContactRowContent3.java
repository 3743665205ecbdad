/*
 * Replays the ContactRow call with the fourteen values captured at construction, so each later
 * invocation re-runs the row with the same contact, view model, callbacks, slots, mode, style and
 * filter. Only the Composer comes from the caller. The second argument is unboxed and then
 * dropped, so it must be a non-null Number or the cast fails before the row runs. Two flags words
 * are stored because ContactRow takes two.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.bridge.BridgeType;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.ConnectedBridgeContactState;
import com.fenlavel.chat.booper.search.viewmodel.AccountFilter;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.compose.listitems.InboxFilter;
import com.fenlavel.inbox.model.NewUiContact;

import androidx.compose.runtime.Composer;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContactRowContent3 implements Function2 {
    public final NewUiContact item;
    public final ConnectedBridgeContactState viewModel;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function2 trailing;
    public final boolean selected;
    public final Function2 leading;
    public final boolean enabled;
    public final Function3 content;
    public final BridgeType bridgeType;
    public final AccountFilter searchViewModel;
    public final InboxMode mode;
    public final InboxUISettings style;
    public final InboxFilter listItem;
    /**
     * This is the first flags word for ContactRow, and bit 0 is set on it at every invocation. For
     * example, a stored 0x10 goes to updateChangedFlags as 0x11.
     */
    public final int changed;
    /**
     * This is the second flags word, which goes through updateChangedFlags without bit 0 being
     * added.
     */
    public final int changed2;

    public ContactRowContent3(NewUiContact item, ConnectedBridgeContactState viewModel, Function1 onClick, Function1 onLongClick, Function2 trailing, boolean selected, Function2 leading, boolean enabled, Function3 content, BridgeType bridgeType, AccountFilter searchViewModel, InboxMode mode, InboxUISettings style, InboxFilter listItem, int changed, int changed2) {
        this.item = item;
        this.viewModel = viewModel;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.trailing = trailing;
        this.selected = selected;
        this.leading = leading;
        this.enabled = enabled;
        this.content = content;
        this.bridgeType = bridgeType;
        this.searchViewModel = searchViewModel;
        this.mode = mode;
        this.style = style;
        this.listItem = listItem;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        NewUiContact item = this.item;
        ConnectedBridgeContactState viewModel = this.viewModel;
        Function1 onClick = this.onClick;
        Function1 onLongClick = this.onLongClick;
        Function2 trailing = this.trailing;
        boolean selected = this.selected;
        Function2 leading = this.leading;
        boolean enabled = this.enabled;
        Function3 content = this.content;
        BridgeType bridgeType = this.bridgeType;
        AccountFilter searchViewModel = this.searchViewModel;
        InboxMode mode = this.mode;
        InboxUISettings style = this.style;
        InboxFilter listItem = this.listItem;
        ContactRowKt.ContactRow(item, viewModel, onClick, onLongClick, trailing, selected, leading, enabled, content, bridgeType, searchViewModel, mode, style, listItem, composer, StringResources.updateChangedFlags(this.changed | 1), StringResources.updateChangedFlags(this.changed2));
        return kotlin.Unit.INSTANCE;
    }
}
