/*
 * Replays ConversationItemKt.ConversationItem for one InboxPreview with its name, a four-argument
 * formatter, the selection state and a click handler. The stored changed word gets bit 0 set on
 * each call. The stored mask is forwarded unchanged as the last argument.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.inbox.InboxPreview;

public final class ChatRowContent implements Function2 {
    public final InboxPreview chat;
    public final String name;
    public final Function4 formatter;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;
    public final int mask;

    public ChatRowContent(InboxPreview chat, String name, Function4 formatter, boolean selected, Function0 onClick, int changed, int mask) {
        this.chat = chat;
        this.name = name;
        this.formatter = formatter;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // ORing 1 into changed before updateChangedFlags turns 2 into 3 and leaves 3 as 3.
        ConversationItemKt.ConversationItem(this.chat, this.name, this.formatter, this.selected, this.onClick, (Composer)obj, ChangedFlags.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
