/*
 * Replays InboxKt.InboxFilterRow with a captured view model, mode, selected flag and content
 * lambda when invoked with a Composer. The second argument is ignored, and the stored changed
 * value with bit 0 forced on goes to ag.m_2.Z.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.Unit;

public final class InboxModeContent implements kotlin.jvm.functions.Function2 {
    public final InboxViewModel viewModel;
    public final InboxMode mode;
    public final boolean selected;
    public final kotlin.jvm.functions.Function2 content;
    /**
     * Used only to build changed | 1 at the call: 0 becomes 1 and 6 becomes 7.
     */
    public final int changed;

    public InboxModeContent(InboxViewModel viewModel, InboxMode mode, boolean selected, kotlin.jvm.functions.Function2 content, int changed) {
        this.viewModel = viewModel;
        this.mode = mode;
        this.selected = selected;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        InboxKt.InboxFilterRow(this.viewModel, this.mode, this.selected, this.content, composer, ag.m_2.Z(this.changed | 1));
        return Unit.INSTANCE;
    }
}
