/*
 * Wraps a call to ConversationContextMenuScreenKt.dismissMenu as a no-argument function. The two
 * MutableState holders and the copy and forward callbacks are captured at construction and passed
 * through unchanged on every invoke. The result is always Unit.
 */
package com.fenlavel.conversation.ui;

public final class ButtonActionLambda implements kotlin.jvm.functions.Function0 {

    public final androidx.compose.runtime.MutableState $showReactionPicker$delegate;

    public final androidx.compose.runtime.MutableState $showContextMenu$delegate;

    public final kotlin.jvm.functions.Function1 $onCopy;

    public final kotlin.jvm.functions.Function1 $onForward;

    public ButtonActionLambda(androidx.compose.runtime.MutableState showReactionPicker, androidx.compose.runtime.MutableState showContextMenu, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12) {
        this.$showReactionPicker$delegate = showReactionPicker;
        this.$showContextMenu$delegate = showContextMenu;
        this.$onCopy = function1;
        this.$onForward = function12;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        kotlin.jvm.functions.Function1 function1 = this.$onCopy;
        kotlin.jvm.functions.Function1 function12 = this.$onForward;
        // Arguments are passed in the same order the constructor takes them: reaction-picker
        // state, context-menu state, onCopy, then onForward.
        ConversationContextMenuScreenKt.dismissMenu(this.$showReactionPicker$delegate, this.$showContextMenu$delegate, function1, function12);
        return kotlin.Unit.INSTANCE;
    }
}
