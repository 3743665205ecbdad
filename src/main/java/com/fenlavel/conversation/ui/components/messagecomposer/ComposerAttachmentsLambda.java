/*
 * Holds the arguments of AccountSwitcherKt.AccountSwitcherSheet so the call can be run again later
 * against whichever Composer is passed in. The constructor only stores values, and invoke forwards
 * them in their stored order before returning Unit.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlin.Unit;

/**
 * The Function2 arguments arrive untyped: the first must be a Composer and the second an Integer,
 * or the casts in invoke throw.
 */
public final class ComposerAttachmentsLambda implements Function2 {
    public final List attachments;
    public final Function1 onRemove;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String label;
    public final int flags;

    public ComposerAttachmentsLambda(List attachments, Function1 onRemove, Function0 onClick, Modifier modifier, String label, int flags) {
        this.attachments = attachments;
        this.onRemove = onRemove;
        this.onClick = onClick;
        this.modifier = modifier;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        AccountSwitcherKt.AccountSwitcherSheet(
                attachments,
                onRemove,
                onClick,
                modifier,
                label,
                (Composer) composer,
                StringResources.updateChangedFlags(flags | 1)
        );
        return Unit.INSTANCE;
    }
}
