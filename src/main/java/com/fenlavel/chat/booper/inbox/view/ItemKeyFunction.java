/*
 * Maps a list index to a key object read from pagingItems, with kind choosing the item type. Kind
 * 0 reads InboxItemBase items through BooleanUtils.peekItem, and any other value reads
 * MergeChatCandidate items through the f() call. Each branch returns a key with a fixed prefix and
 * still produces one when the slot holds null. Only kind 0 can throw, and only for an unrecognised
 * non-null item.
 */
package com.fenlavel.chat.booper.inbox.view;

import kotlin.NoWhenBranchMatchedException;

import app.media.MessageFormatter;
import app.media.util.BooleanUtils;
import com.fenlavel.chat.booper.inbox.viewmodel.ContactListEntry;
import com.fenlavel.chat.booper.inbox.viewmodel.IndexedContactListHeader;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxItemBase;
import com.fenlavel.inbox4.viewmodel.MergeChatCandidate;
import app.inbox.InboxPreview;
import kotlin.jvm.functions.Function1;
import unnamed.HashCombiner;

public final class ItemKeyFunction implements Function1 {
    public final int kind;
    public final androidx.paging.compose.b_2 pagingItems;

    public ItemKeyFunction(androidx.paging.compose.b_2 pagingItems, int kind) {
        this.kind = kind;
        this.pagingItems = pagingItems;
    }

    @Override
    public final Object invoke(Object indexArg) {
        int kind = this.kind;
        int index = ((Number) indexArg).intValue();
        switch (kind) {
            case 0:
                // A null item still gets a key, built from the "null_" prefix and the index.
                InboxItemBase inboxItemBase = (InboxItemBase) BooleanUtils.peekItem(this.pagingItems, index);
                if (inboxItemBase instanceof IndexedContactListHeader) {
                    return "h_" + ((IndexedContactListHeader) inboxItemBase).header;
                }
                if (inboxItemBase instanceof ContactListEntry) {
                    return HashCombiner.combine("c_", ((ContactListEntry) inboxItemBase).contact.compositeKey);
                }
                if (inboxItemBase == null) {
                    return MessageFormatter.appendInt(index, "null_");
                }
                // Any InboxItemBase that is neither a header nor a contact entry ends up here.
                throw new NoWhenBranchMatchedException();
            default:
                MergeChatCandidate mergeChatCandidate = (MergeChatCandidate) this.pagingItems.f(index);
                InboxPreview inboxPreview = mergeChatCandidate != null ? mergeChatCandidate.preview : null;
                String chatId = inboxPreview != null ? inboxPreview.chatId : null;
                // The suffix falls back in order: the chatId, then the preview's id, then a "row_"
                // key built from the index. For example, a candidate whose preview has no chatId
                // but has id "p1" uses "p1", and a null candidate at index 4 uses the "row_" key
                // for 4.
                return androidx.camera.camera2.internal.h3_2.i("merge_chat_", chatId != null ? chatId : inboxPreview != null ? inboxPreview.id : MessageFormatter.appendInt(index, "row_"));
        }
    }
}
