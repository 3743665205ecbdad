/*
 * Captures a nightly update state, a one-argument action callback, a dismiss callback and flags.
 * It replays them into NightlyUpdatePrompt each time it is invoked with a Composer. The second
 * invoke argument must be an Integer but is otherwise ignored.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import com.fenlavel.updates.NightliesUpdateManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PopoverUpdateLambda implements Function2 {
    public final NightliesUpdateManager.UpdateState update;
    public final Function1 onAction;
    public final Function0 onDismiss;
    public final int flags;

    public PopoverUpdateLambda(NightliesUpdateManager.UpdateState updateState, Function1 function1, Function0 actionCallback, int i) {
        this.update = updateState;
        this.onAction = function1;
        this.onDismiss = actionCallback;
        this.flags = i;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // flags | 1 sets bit 0 before conversion, so flags of 0 become 1 and odd flags stay the
        // same.
        int updateChangedFlags2 = StringResources.updateChangedFlags2(this.flags | 1);
        NightlyUpdatePromptKt.NightlyUpdatePrompt(this.update, this.onAction, this.onDismiss, composer, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
