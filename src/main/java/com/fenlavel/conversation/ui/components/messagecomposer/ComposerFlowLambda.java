package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Replays one showAttachmentState call with the captured flow, dimensions, padding and click
 * callback.
 */
public final class ComposerFlowLambda implements Function2 {
    public final StateFlow flow;
    public final float width;
    public final float height;
    public final float padding;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;
    public ComposerFlowLambda(StateFlow flow, float width, float height, float padding, Function0 onClick, int flags, int extraFlags) {
        this.flow = flow;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * width, height and padding are three floats in a row, so their order must match. Only flags
     * gets bit 0 forced on, and extraFlags passes unchanged.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        ComposerMediaKt.showAttachmentState(this.flow, this.width, this.height, this.padding, this.onClick, (Composer)composer, StringResources.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
