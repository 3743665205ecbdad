/*
 * Replays MessageComposerUiKt.VoiceMessageButton with a stored VoiceRecorderRenderState, enabled
 * switch, color and four Function0 callbacks against the Composer passed to invoke. The only
 * transformation is setting bit 0 of the stored flags before StringResources.updateChangedFlags.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class VoiceRecorderLambda implements Function2 {
    public final VoiceRecorderRenderState renderState;
    public final boolean enabled;
    public final long color;
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function0 onCancel;
    public final Function0 onSend;
    /**
     * Unlike the other fields, flags is private, so it is read only within invoke.
     */
    private final int flags;
    /**
     * onStart, onStop, onCancel and onSend are all Function0, so a mistaken order at construction
     * compiles without complaint.
     */
    public VoiceRecorderLambda(VoiceRecorderRenderState renderState, boolean enabled, long color, Function0 onStart, Function0 onStop, Function0 onCancel, Function0 onSend, int flags) {
        this.renderState = renderState;
        this.enabled = enabled;
        this.color = color;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onCancel = onCancel;
        this.onSend = onSend;
        this.flags = flags;
    }

    /**
     * The changed mask is the caller's flags with the force bit set. onStart, onStop, onCancel and onSend are all
     * ActionCallbacks, so their order must match VoiceMessageButton.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        // Example: flags 6 becomes 7, and flags 7 stays 7.
        MessageComposerUiKt.VoiceMessageButton(this.renderState, this.enabled, this.color, this.onStart, this.onStop, this.onCancel, this.onSend, (Composer)composer, StringResources.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
