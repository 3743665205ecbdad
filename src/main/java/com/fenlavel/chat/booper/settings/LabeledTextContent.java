/*
 * Composable content whose mode is chosen by the constructor used: kind 0 wraps a composable
 * lambda in ComposableBoxHelper.ColoredBox with the stored color, and kind 1 shows a color label
 * for a stored string. The content field holds either the lambda or the string, so how it is cast
 * depends on kind.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import fenralia.ChangedFlags;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LabeledTextContent implements Function2 {

    public final int kind;
    public final long color;
    public final Object content;

    public LabeledTextContent(long a, ComposableLambdaImpl content, int $changed) {
        kind = 0;
        color = a;
        this.content = content;
    }

    public LabeledTextContent(String event, long color) {
        this.kind = 1;
        this.content = event;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.content;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();

                // Kind 0 ignores the caller's flags and passes a fixed constant, and its box
                // always uses Modifier.Companion, the empty modifier.
                int i = ChangedFlags.updateChangedFlags(385);

                ComposableBoxHelper.ColoredBox(Modifier.Companion, color, content, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) this.content;
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();

                // Kind 1 draws the label only when shouldExecute allows it. With caller flags 2,
                // (2 & 3) == 2, so the composer may skip, and skipToGroupEnd then passes over the
                // group's body.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ColorSchemeComponents.showColorLabel(color, text, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
