/*
 * Stores the inputs of LegacyEditTextFieldKt.LegacyEditText and replays that call against the
 * Composer handed in through Function2. The inputs are a modifier, text color and style, the
 * TextFieldState, the attachment and recording flows, an enabled switch, six callbacks and a
 * GroupMap. The flags constructor argument is not kept, and invoke always builds the mask from 1.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q0_2;

import app.media.util.StringResources;
import groups.GroupMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import app.composer.TextFieldState;

public final class ComposerTextFieldLambda implements Function2 {
    public final Modifier modifier;
    public final long textColor;
    public final q0_2 textStyle;
    public final Function1 onValueChange;
    public final TextFieldState state;
    /**
     * attachmentsFlow and recordingFlow are both Flow and differ only by position in the call.
     */
    public final Flow attachmentsFlow;
    public final Function0 onSend;
    public final Flow recordingFlow;
    public final boolean enabled;
    /**
     * onAttach and onEmojiClick are adjacent Function0 values, and onSend is a third; a swap among
     * them compiles.
     */
    public final Function0 onAttach;
    public final Function0 onEmojiClick;
    /**
     * onValueChange, onTextChange and onSelect are all Function1, so their order must match
     * LegacyEditText.
     */
    public final Function1 onTextChange;
    public final Function1 onSelect;
    public final GroupMap content;

    /**
     * The trailing flags parameter is accepted but not assigned, so it does not affect invoke.
     */
    public ComposerTextFieldLambda(Modifier modifier, long textColor, q0_2 textStyle,
                                   Function1 onValueChange, TextFieldState state,
                                   Flow attachmentsFlow, Function0 onSend, Flow recordingFlow,
                                   boolean enabled, Function0 onAttach, Function0 onEmojiClick,
                                   Function1 onTextChange, Function1 onSelect, GroupMap content, int flags) {
        this.modifier = modifier;
        this.textColor = textColor;
        this.textStyle = textStyle;
        this.onValueChange = onValueChange;
        this.state = state;
        this.attachmentsFlow = attachmentsFlow;
        this.onSend = onSend;
        this.recordingFlow = recordingFlow;
        this.enabled = enabled;
        this.onAttach = onAttach;
        this.onEmojiClick = onEmojiClick;
        this.onTextChange = onTextChange;
        this.onSelect = onSelect;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The mask is updateChangedFlags(1) no matter which flags value the instance was created
        // with.
        LegacyEditTextFieldKt.LegacyEditText(
                modifier,
                textColor,
                textStyle,
                onValueChange,
                state,
                attachmentsFlow,
                onSend,
                recordingFlow,
                enabled,
                onAttach,
                onEmojiClick,
                onTextChange,
                onSelect,
                content,
                (Composer) composer,
                StringResources.updateChangedFlags(1)
        );

        return Unit.INSTANCE;
    }
}
