/*
 * Applies one row action to the captured room. Kind 0 reports the room through onRoomLeft, and any
 * other kind calls onSelectionChanged with a one-element list of the room's id and false.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import app.inbox.InboxPreview;
import yi.ListUtils;
import kotlin.jvm.functions.Function0;

public final class InboxRowAction implements Function0 {
    /**
     * Only 0 is distinguished, so 1, 2 or any other value all take the selection branch.
     */
    public final int kind;
    public final InboxViewModel viewModel;
    public final InboxPreview room;

    public InboxRowAction(InboxViewModel viewModel, InboxPreview room, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.room = room;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.viewModel.onRoomLeft(this.room);
                return kotlin.Unit.INSTANCE;
            default:
                this.viewModel.onSelectionChanged(ListUtils.toSingletonList(this.room.id), false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
