/*
 * Acts as a one-argument callback taking a Throwable. It logs the current value of a progress
 * StateFlow under the ComposerMedia tag. If the flow still reports InProgress, it passes a new
 * ComposerMedia$transformInProcess$2$2$1 built from the TransformState to n1_2.n.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import androidx.camera.camera2.internal.h3_2;

import com.fenlavel.media.transformer.TransformState;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.n1_2;

import kotlin.jvm.functions.Function1;

import logging.Logger2;

public final class ComposerMediaProgressHandler implements Function1 {
    // Fields
    public final StateFlow progress;
    public final TransformState transformer;

    public ComposerMediaProgressHandler(StateFlow progress, TransformState transformer) {
        this.progress = progress;
        this.transformer = transformer;
    }

    @Override
    public final Object invoke(Object cause) {
        Throwable throwable = (Throwable) cause;
        Logger2.LogTree companion = Logger2.tree;
        companion.tag("ComposerMedia");
        StateFlow progress = this.progress;
        companion.debug(h3_2.i("Progress job completed: state is ", progress.getValue()));
        // The value is read again after logging, so a state that changed in between decides the
        // branch; any state other than InProgress returns Unit with nothing further.
        if (progress.getValue() instanceof TransformState.InProgress) {
            n1_2.n(new ComposerMedia$transformInProcess$2$2$1(transformer, null));
        }

        return Unit.INSTANCE;
    }
}
