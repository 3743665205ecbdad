/*
 * Shows a sheet, then builds a coroutine block carrying the callback, context, view model,
 * conversation id and a state holder, and hands it to n1_2.l with the stored scope.
 */
package com.fenlavel.conversation.ui;

public final /* synthetic */ class ConversationScreenLaunchAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ kotlinx.coroutines.CoroutineScope scope;
    public final /* synthetic */ androidx.compose.runtime.MutableState sheetVisible;
    public final /* synthetic */ kotlin.jvm.functions.Function0 onAction;
    public final /* synthetic */ android.content.Context context;
    public final /* synthetic */ com.fenlavel.conversation.ui.ConversationViewModel viewModel;
    public final /* synthetic */ String conversationId;
    /**
     * Passed into the block unchanged; invoke itself neither reads nor writes it.
     */
    public final /* synthetic */ androidx.compose.runtime.MutableState stateHolder;

    public /* synthetic */ ConversationScreenLaunchAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState sheetVisible, kotlin.jvm.functions.Function0 onAction, android.content.Context context, com.fenlavel.conversation.ui.ConversationViewModel viewModel, String conversationId, androidx.compose.runtime.MutableState stateHolder) {
        this.scope = scope;
        this.sheetVisible = sheetVisible;
        this.onAction = onAction;
        this.context = context;
        this.viewModel = viewModel;
        this.conversationId = conversationId;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        Boolean boolTrue = Boolean.TRUE;
        // The sheet becomes visible synchronously, before the block is built, so it is already
        // showing whatever the block later does.
        sheetVisible.setValue(boolTrue);

        // The argument order differs from the constructor's, and the trailing null fills the
        // block's last parameter.
        ConversationScreenKt$ConversationScreen$22$1$1 block =
                new ConversationScreenKt$ConversationScreen$22$1$1(onAction, context, viewModel, conversationId, stateHolder, null);
        kotlinx.coroutines.n1_2.l(scope, null, null, block, 3);

        return kotlin.Unit.INSTANCE;
    }
}
