/*
 * Keeps every argument of MessageComposerUiKt.ComposerInput, from modifier, height and colors
 * through the callbacks to SendLaterSettings and the text style, so the call can be replayed later
 * against a given Composer. The constructor copies nineteen values without checks. invoke passes
 * the first eighteen back in order and derives the changed mask from the last one, flags.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.foundation.layout.d3_2;
import androidx.compose.foundation.t_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.e0_2;

import app.media.util.StringResources;
import com.fenlavel.conversation.ui.components.SendLaterSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlin.Unit;

/**
 * Every field is public and final, so one instance always replays the same references; different
 * inputs require a new instance.
 */
public final class ComposerBarLambda implements Function2 {
    public final d3_2 modifier;
    public final long height;
    public final e0_2 color;
    public final boolean enabled;
    public final ComposableLambdaImpl leading;
    public final List items;
    public final List suggestions;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final ComposableLambdaImpl trailing;
    public final Function1 onCancel;
    public final Function0 onSend;
    public final Function0 onAttach;
    public final ComposableLambdaImpl content;
    public final Function0 onClick;
    public final SendLaterSettings settings;
    public final t_2 textStyle;
    public final e0_2 contentColor;
    public final int flags;
    /**
     * Values are stored by reference and the two lists are not copied, so whatever the lists hold
     * at invoke time is what ComposerInput receives.
     */
    public ComposerBarLambda(d3_2 modifier, long height, e0_2 color, boolean enabled, ComposableLambdaImpl leading, List items, List suggestions, Function1 onSelect, Function1 onChange, ComposableLambdaImpl trailing, Function1 onCancel, Function0 onSend, Function0 onAttach, ComposableLambdaImpl content, Function0 onClick, SendLaterSettings settings, t_2 textStyle, e0_2 contentColor, int flags) {
        this.modifier = modifier;
        this.height = height;
        this.color = color;
        this.enabled = enabled;
        this.leading = leading;
        this.items = items;
        this.suggestions = suggestions;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.trailing = trailing;
        this.onCancel = onCancel;
        this.onSend = onSend;
        this.onAttach = onAttach;
        this.content = content;
        this.onClick = onClick;
        this.settings = settings;
        this.textStyle = textStyle;
        this.contentColor = contentColor;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        // Argument order must match ComposerInput exactly, because several neighbours share a
        // type: onSelect, onChange and onCancel are all Function1, onSend and onAttach are
        // adjacent Function0s, and color and contentColor are both e0_2, so a swap would still
        // compile. flags 8 becomes 9 here.
        MessageComposerUiKt.ComposerInput(this.modifier, this.height, this.color, this.enabled, this.leading, this.items, this.suggestions, this.onSelect, this.onChange, this.trailing, this.onCancel, this.onSend, this.onAttach, this.content, this.onClick, this.settings, this.textStyle, this.contentColor, (Composer)composer, StringResources.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
