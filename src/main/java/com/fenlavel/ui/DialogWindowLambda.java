/*
 * Replays AnimatedPopupKt.AnimatedPopup on each invoke with the supplied composer. It passes a
 * captured visibility flag, popup position provider, dismiss callback, popup properties, enter and
 * exit transitions, padding and composable content.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DialogWindowLambda implements Function2 {
    /**
     * Declared first but sent as the sixth argument, after the enter transition.
     */
    public final androidx.compose.animation.ExitTransition exit;
    public final androidx.compose.ui.window.PopupPositionProvider positionProvider;
    public final androidx.compose.ui.window.PopupProperties properties;
    public final boolean visible;
    /**
     * Only passed on to AnimatedPopup; it is never called from this class.
     */
    public final Function0 onDismissRequest;
    public final androidx.compose.animation.EnterTransition enter;
    public final ComposableLambdaImpl content;
    public final PaddingValues padding;

    public DialogWindowLambda(boolean visible, androidx.compose.ui.window.PopupPositionProvider positionProvider, Function0 onDismissRequest, androidx.compose.ui.window.PopupProperties properties, androidx.compose.animation.EnterTransition enter, androidx.compose.animation.ExitTransition exit, PaddingValues padding, ComposableLambdaImpl content, int changed) {
        this.visible = visible;
        this.positionProvider = positionProvider;
        this.onDismissRequest = onDismissRequest;
        this.properties = properties;
        this.enter = enter;
        this.exit = exit;
        this.padding = padding;
        this.content = content;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The content is cast to Function2 on every call. The mask is the constant from
        // updateChangedFlags(14158849) and the defaults argument is 0, so neither depends on
        // changedObject.
        AnimatedPopupKt.AnimatedPopup(this.visible, this.positionProvider, this.onDismissRequest, this.properties, this.enter, this.exit, this.padding, (Function2) this.content, (Composer) composerObject, StringResources.updateChangedFlags(14158849), 0);
        return Unit.INSTANCE;
    }
}
