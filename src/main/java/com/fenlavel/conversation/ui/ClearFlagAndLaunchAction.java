/*
 * Hides a sheet, then builds a coroutine block from the view model, conversation id, callback and
 * context, and hands it to n1_2.l with the stored scope.
 */
package com.fenlavel.conversation.ui;

public final /* synthetic */ class ClearFlagAndLaunchAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ kotlinx.coroutines.CoroutineScope scope;
    public final /* synthetic */ androidx.compose.runtime.MutableState sheetVisible;
    public final /* synthetic */ com.fenlavel.conversation.ui.ConversationViewModel viewModel;
    public final /* synthetic */ String conversationId;
    public final /* synthetic */ kotlin.jvm.functions.Function0 onAction;
    public final /* synthetic */ android.content.Context context;

    public /* synthetic */ ClearFlagAndLaunchAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState sheetVisible, com.fenlavel.conversation.ui.ConversationViewModel viewModel, String conversationId, kotlin.jvm.functions.Function0 onAction, android.content.Context context) {
        this.scope = scope;
        this.sheetVisible = sheetVisible;
        this.viewModel = viewModel;
        this.conversationId = conversationId;
        this.onAction = onAction;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Boolean boolFalse = Boolean.FALSE;
        // The visibility write happens synchronously, before the block is created, so the sheet is
        // already hidden whatever the block later does.
        sheetVisible.setValue(boolFalse);

        // The trailing null fills the block's last constructor argument. onAction and context are
        // only carried into the block and are not called here.
        ConversationScreenKt$ConversationScreen$41$1$1 block =
                new ConversationScreenKt$ConversationScreen$41$1$1(viewModel, conversationId, onAction, context, null);
        kotlinx.coroutines.n1_2.l(scope, null, null, block, 3);

        return kotlin.Unit.INSTANCE;
    }
}
