/*
 * Routes a tap on a contact's network by inbox mode. In search mode, onSelect gets the contact,
 * the network and the negated flag; otherwise, onDefault gets just the contact and the network.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.inbox.model.NewUiContact;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class InboxModeAction implements Function0 {
    public final InboxMode mode;
    public final Function3 onSelect;
    public final NewUiContact contact;
    public final NewUiContact.ContactNetwork network;
    /**
     * In search mode this is sent inverted, so a stored true arrives as false. In every other mode
     * it is ignored.
     */
    public final boolean flag;
    public final Function2 onDefault;

    public InboxModeAction(InboxMode mode, Function3 onSelect, NewUiContact contact, NewUiContact.ContactNetwork network, boolean flag, Function2 onDefault) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.contact = contact;
        this.network = network;
        this.flag = flag;
        this.onDefault = onDefault;
    }

    @Override
    public final Object invoke() {
        if (this.mode.isSearch()) {
            this.onSelect.invoke(this.contact, this.network, Boolean.valueOf(!this.flag));
        } else {
            this.onDefault.invoke(this.contact, this.network);
        }
        return kotlin.Unit.INSTANCE;
    }
}
