/*
 * A click action for a contact row. It picks one of four callbacks from the selected network, the
 * selection flag of the inbox mode and two captured booleans. mode is dereferenced on every path,
 * so it must not be null.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.inbox.model.NewUiContact;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SelectionChangeAction implements kotlin.jvm.functions.Function0 {
    public final NewUiContact.ContactNetwork selected;
    public final InboxMode mode;
    public final Function3 onChange;
    public final NewUiContact item;
    public final boolean isChecked;
    public final kotlin.jvm.functions.Function2 onToggle;
    public final boolean hasValue;
    public final kotlin.jvm.functions.Function1 onUnset;
    public final kotlin.jvm.functions.Function2 onCheck;

    public SelectionChangeAction(
            NewUiContact.ContactNetwork selectedNetworkValue, InboxMode mode, Function3 onChange, NewUiContact contact, boolean isSelected,
            kotlin.jvm.functions.Function2 onToggle, boolean hasValue, kotlin.jvm.functions.Function1 onUnset, kotlin.jvm.functions.Function2 onSelect) {
        this.selected = selectedNetworkValue;
        this.mode = mode;
        this.onChange = onChange;
        this.item = contact;
        this.isChecked = isSelected;
        this.onToggle = onToggle;
        this.hasValue = hasValue;
        this.onUnset = onUnset;
        this.onCheck = onSelect;
    }

    @Override
    public final Object invoke() {
        NewUiContact.ContactNetwork networkSettings = this.selected;
        InboxMode mode = this.mode;
        Function3 onChange = this.onChange;
        NewUiContact contact = this.item;
        boolean isSelected = this.isChecked;
        // With a network and selection mode on, onChange is called with !isSelected, which flips
        // the selection. Outside selection mode, onToggle receives the contact and the network.
        if (networkSettings != null) {
            if (mode.isSelectionMode()) {
                onChange.invoke(contact, networkSettings, !isSelected);
            } else {
                this.onToggle.invoke(contact, networkSettings);
            }
        } else if (!mode.isSelectionMode() || !isSelected) {
            boolean isLastSelection = this.hasValue;
            // With hasValue false, onUnset runs first and onCheck then gets true. With hasValue
            // true, only onCheck runs, and it gets false.
            if (!isLastSelection) {
                this.onUnset.invoke(contact);
            }
            Boolean newSelectionState = !isLastSelection;
            this.onCheck.invoke(contact, newSelectionState);
        } else {
            // The remaining case, with no network in selection mode for a selected contact, calls
            // onChange with a null network and false.
            onChange.invoke(contact, null, false);
        }
        return Unit.INSTANCE;
    }
}
