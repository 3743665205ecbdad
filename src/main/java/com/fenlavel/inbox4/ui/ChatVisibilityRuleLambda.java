/*
 * Keeps the rule, the change and dismiss callbacks, the chat list and two flag words from one
 * InboxMenusKt.VisibilityRuleSelector call. invoke repeats that call with the Composer it is
 * handed, and because every field is final, each replay uses the same arguments.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule;

import java.util.List;

import kotlin.Unit;

/**
 * Re-runs InboxMenusKt.VisibilityRuleSelector with the captured rule, callbacks and chat list. Bit 0
 * is forced on in changedBits, and changedBits2 is passed on unchanged.
 */
public final class ChatVisibilityRuleLambda implements kotlin.jvm.functions.Function2 {
    public final ChatListVisibilityRule rule;
    public final kotlin.jvm.functions.Function1 onChange;
    public final List chats;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changedBits;
    public final int changedBits2;

    /**
     * No argument is checked, and the chats field keeps the same list reference rather than a
     * copy, so changes made to that list show up in the next replay.
     */
    public ChatVisibilityRuleLambda(final ChatListVisibilityRule rule, final kotlin.jvm.functions.Function1 onChange, final List chats, final kotlin.jvm.functions.Function0 onDismiss, final int changedBits, final int changedBits2) {
        this.rule = rule;
        this.onChange = onChange;
        this.chats = chats;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        // changedBits 0 becomes 1 here and 2 becomes 3 before ag.m_2.Z receives it.
        final int updateChangedFlags = ag.m_2.Z(this.changedBits | 0x1);
        InboxMenusKt.VisibilityRuleSelector(this.rule, this.onChange, this.chats, this.onDismiss, composer, updateChangedFlags, this.changedBits2);
        return Unit.INSTANCE;
    }
}
