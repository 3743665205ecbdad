/*
 * Calls onSelect with the captured mode option and the checked value boxed as a Boolean. The
 * checked value is passed as stored, not inverted, so every invocation sends the same pair.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModeSelectAction implements Function0 {
    public final Function2 onSelect;
    public final InboxMode.InboxModeOption mode;
    public final boolean checked;

    public ModeSelectAction(Function2 onSelect, InboxMode.InboxModeOption mode, boolean checked) {
        this.onSelect = onSelect;
        this.mode = mode;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        this.onSelect.invoke(this.mode, Boolean.valueOf(this.checked));
        return kotlin.Unit.INSTANCE;
    }
}
