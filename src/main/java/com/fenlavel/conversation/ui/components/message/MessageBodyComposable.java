package com.fenlavel.conversation.ui.components.message;

import app.media.util.StringResources;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlin.Unit;

/**
 * Restartable wrapper that re-runs PollOptionItem with the arguments captured at construction. The
 * Int passed to invoke is ignored.
 */
public final class MessageBodyComposable implements Function2 {
    public final Function2 content;
    public final List items;
    public final Function0 onLongClick;
    public final Function1 onClick;
    public final String text;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final int index;
    public final boolean isOutgoing;
    public final boolean isEditable;
    public final float width;
    public final int flags;

    public MessageBodyComposable(String str, float f, boolean z, boolean z2, int i, List list, boolean z3, boolean z4, Function1 function1, Function2 function2, Function0 actionCallback, int i2) {
        this.text = str;
        this.width = f;
        this.isOutgoing = z;
        this.isSelected = z2;
        this.index = i;
        this.items = list;
        this.isEditable = z3;
        this.isEnabled = z4;
        this.onClick = function1;
        this.content = function2;
        this.onLongClick = actionCallback;
        this.flags = i2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerS = (Composer) obj;
        // Setting bit 0 of the stored changed mask makes Compose re-run the body instead of
        // skipping it. The arguments must stay in PollOptionItem's parameter order, and several
        // share a type, so a swap would still compile. PollOptionItem's second changed word is 0.
        PollResultsKt.PollOptionItem(this.text, this.width, this.isOutgoing, this.isSelected, this.index, this.items, this.isEditable, this.isEnabled, this.onClick, this.content, this.onLongClick, composerS, StringResources.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
