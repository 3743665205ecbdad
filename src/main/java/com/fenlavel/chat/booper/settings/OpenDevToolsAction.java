/*
 * Starts a background job behind a spinner. On invoke it builds an action object from the stored
 * SenderRepository and hands it to DevToolsScreenKt.runWithSpinner, together with the stored
 * scope, the two state holders and the IO dispatcher. The four fields are set once and reused on
 * every invoke, so each call starts a fresh action over the same scope and state.
 */
package com.fenlavel.chat.booper.settings;

public final class OpenDevToolsAction implements kotlin.jvm.functions.Function0 {
    public final com.fenlavel.chat.booper.conversation.SenderRepository conversation;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.l1_2 showDialog;
    public final androidx.compose.runtime.l1_2 inputState;

    public OpenDevToolsAction(com.fenlavel.chat.booper.conversation.SenderRepository conversation, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.l1_2 showDialog, androidx.compose.runtime.l1_2 inputState) {
        this.conversation = conversation;
        this.scope = scope;
        this.showDialog = showDialog;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke() {
        // Reading the default dispatcher makes sure the dispatcher holder is initialized first.
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // runWithSpinner receives this IO dispatcher, not the default one read above.
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
        // The second constructor argument is null. A new action object is made on each invoke, and
        // the repository is the only field it receives.
        com.fenlavel.chat.booper.settings.DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$27$1$1 action = new com.fenlavel.chat.booper.settings.DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$27$1$1(this.conversation, null);
        com.fenlavel.chat.booper.settings.DevToolsScreenKt.runWithSpinner(scope, showDialog, inputState, dispatcher, action);
        return kotlin.Unit.INSTANCE;
    }
}
