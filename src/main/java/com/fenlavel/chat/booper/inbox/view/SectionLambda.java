/*
 * Replays InboxMoreMenuKt.MoreMenu with a captured expanded flag, three callbacks and an index
 * when invoked with a Composer. The second argument is ignored, and changed | 1 goes to ag.m_2.Z,
 * so bit 0 is always set.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SectionLambda implements kotlin.jvm.functions.Function2 {
    public final boolean expanded;
    public final int index;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changed;

    public SectionLambda(boolean expanded, int index, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onDismiss, int changed) {
        this.expanded = expanded;
        this.index = index;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // index is stored second but passed fifth, after the three callbacks, so constructor order
        // and call order differ. The three Function0 callbacks share one type and must keep their
        // order.
        InboxMoreMenuKt.MoreMenu(this.expanded, this.onClick, this.onLongClick, this.onDismiss, this.index, composer, ag.m_2.Z(this.changed | 1));
        return Unit.INSTANCE;
    }
}
