/*
 * Wraps either a mode-change callback or a sticker-section callback as a no-argument action. The
 * constructor used fixes which one, and invoke casts callback and argument back according to kind.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.media.sticker.StickerPackSection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;

public final class InboxActionInvoker implements Function0 {
    public final int kind;
    public final Function callback;
    public final Object argument;
    /**
     * For kind 0, this chooses between item and the archive filter. For kind 1, it is passed boxed
     * as the second callback argument.
     */
    public final boolean flag;

    public InboxActionInvoker(boolean isArchive, Function1 cb, InboxMode.ListFilterItem item) {
        kind = 0;
        flag = isArchive;
        callback = cb;
        argument = item;
    }

    public InboxActionInvoker(Function2 cb, StickerPackSection section, boolean isMore) {
        kind = 1;
        callback = cb;
        argument = section;
        flag = isMore;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function1 onModeChange = (Function1) callback;
                InboxMode.ListFilterItem item = (InboxMode.ListFilterItem) argument;

                // When flag is true the captured item is passed. When it is false the item is not
                // used, and getArchiveFilter supplies the argument instead.
                if (flag) {
                    onModeChange.invoke(item);
                } else {
                    onModeChange.invoke(ChatListFiltersRowKtKt.getArchiveFilter());
                }

                return Unit.INSTANCE;
            }

            default: {
                Function2 cb = (Function2) callback;
                StickerPackSection section = (StickerPackSection) argument;
                cb.invoke(section, flag ? Boolean.TRUE : Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
