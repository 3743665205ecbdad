/*
 * Rebuilds the AvatarEditorScreen call from its captured state, action, content, result and close
 * callbacks, so the composer can run the screen again with the same inputs.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AvatarEditorLambda implements Function2 {
    public final AvatarEditorState state;
    public final kotlin.jvm.functions.Function4 onAction;
    public final Function3 content;
    public final Function2 onResult;
    public final Function0 onClose;
    /**
     * Changed flags from the first call; invoke sets bit 0 before passing them on.
     */
    public final int changed;

    public AvatarEditorLambda(AvatarEditorState avatarEditorState, kotlin.jvm.functions.Function4 onAction, Function3 content, Function2 function2, Function0 onClose, int changed) {
        this.state = avatarEditorState;
        this.onAction = onAction;
        this.content = content;
        this.onResult = function2;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The invoke int argument is unboxed but has no effect; the forwarded flags come from the
        // stored changed value, so a stored 4 becomes 5 before updateChangedFlags.
        AvatarEditorScreenKt.AvatarEditorScreen(this.state, this.onAction, this.content, this.onResult, this.onClose, (Composer) obj, ag.m_2.updateChangedFlags(this.changed | 1));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
