/*
 * Holds one of two deferred room actions on an InboxViewModel, chosen by which constructor built
 * it: unpinning the room, or restoring it from low priority and from the archive.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import app.inbox.InboxPreview;
import yi.ListUtils;
import kotlin.jvm.functions.Function0;

public final class InboxLoadAction implements Function0 {
    /**
     * The (viewModel, room) constructor sets this to 0, and the (room, viewModel) constructor sets
     * it to 1. Only 0 is distinguished, so any other value runs the default branch.
     */
    public final int kind;
    public final InboxPreview room;
    public final InboxViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.unpinInboxPreview(this.room);
                return kotlin.Unit.INSTANCE;
            default:
                InboxPreview room = this.room;
                // The two checks are independent. A low-priority archived room that is not removed
                // gets both onRoomUpdated and unarchiveChats. A removed room gets only the
                // unarchive, and only if it is archived.
                if (!room.isRemoved && room.isLowPrio) {
                    this.viewModel.onRoomUpdated(room);
                }
                if (room.isArchived) {
                    this.viewModel.unarchiveChats(ListUtils.toSingletonList(room.id));
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    public InboxLoadAction(InboxViewModel viewModel, InboxPreview room) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.room = room;
    }

    public InboxLoadAction(InboxPreview room, InboxViewModel viewModel) {
        this.kind = 1;
        this.room = room;
        this.viewModel = viewModel;
    }
}
