/*
 * Packs the arguments of one of three composable calls into a single two-argument function and
 * chooses the call by kind when invoked. The three Object fields hold that call's arguments in
 * order. Invoke casts them back to the needed types, so a field whose type does not match its kind
 * fails with ClassCastException.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import com.fenlavel.chat.booper.settings.components.VoteButtonsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import rendering.ComposableRenderer;

import app.media.util.StringResources;

public final class DispatchingComposable implements Function2 {
    /**
     * 0 selects Heading and 1 selects VoteIconButton. Any other value goes to
     * ComposableRenderer.render.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * Takes the kind directly, so any of the three branches can be reached. a, b and c fill first,
     * second and third.
     */
    public DispatchingComposable(Object a, Object b, Object c, int changed, int variant) {
        this.kind = variant;
        this.first = a;
        this.second = b;
        this.third = c;
        this.changed = changed;
    }

    /**
     * Fixes kind at 1, so invoke always calls VoteIconButton with these three arguments.
     */
    public DispatchingComposable(androidx.compose.ui.graphics.vector.c_2 icon, androidx.compose.ui.graphics.j1_2 colorFilter,
            Function0 onClick, int changed) {
        this.kind = 1;
        this.first = icon;
        this.second = colorFilter;
        this.third = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlag) {
        switch(this.kind) {
            case 0: {
                DevToolsSectionKt.Heading(
                        (Modifier) this.first,
                        (AnnotatedString) this.second,
                        (AnnotatedString) this.third,
                        (Composer) composer,
                        StringResources.updateChangedFlags(this.changed | 1));

                return Unit.INSTANCE;
            }

            case 1: {
                VoteButtonsKt.VoteIconButton((androidx.compose.ui.graphics.vector.c_2) this.first,
                        (androidx.compose.ui.graphics.j1_2) this.second, (Function0) this.third,
                    (Composer) composer, StringResources.updateChangedFlags(changed | 1));

                return Unit.INSTANCE;
            }

            default: {
                // first must be the renderer itself, and second and third are its two arguments.
                int flags = StringResources.updateChangedFlags(this.changed | 1);
                ((ComposableRenderer) this.first).render(this.second, (ComposableLambdaImpl) this.third,
                            (Composer) composer, flags);

                return Unit.INSTANCE;
            }
        }
    }
}
