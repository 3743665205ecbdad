/*
 * Stores the arguments of one ChatComposables.ClickableTextRow call and replays it when invoked
 * with a Composer. changedBits gets its lowest bit set and is normalized before it is passed,
 * while defaultBits goes through as is in the final position.
 */
package com.fenlavel.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {

    public final String text;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final ComposableLambdaImpl content;
    public final Function0 onClick;
    public final int changedBits;
    /**
     * Not passed through updateChangedFlags, unlike changedBits.
     */
    public final int defaultBits;

    public StyledTextLambda(String text, androidx.compose.ui.text.TextStyle textStyle, ComposableLambdaImpl content,
                     Function0 onClick, int changedBits, int defaultBits) {
        this.text = text;
        this.textStyle = textStyle;
        this.content = content;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int flags = changedBits | 1;
        int changed = StringResources.updateChangedFlags(flags);
        // content is cast to Function2 here, since ClickableTextRow takes it as a plain
        // two-argument function.
        ChatComposables.ClickableTextRow(text, textStyle, (Function2) content, onClick, composer, changed, defaultBits);
        return Unit.INSTANCE;
    }
}
