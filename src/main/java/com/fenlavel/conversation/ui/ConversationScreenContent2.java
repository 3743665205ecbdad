/*
 * Adapts showPromptBanner to a two-argument composable lambda. It stores the conversation id, two
 * flags and two callbacks, and forwards them with the composer on each invoke.
 */
package com.fenlavel.conversation.ui;

public final /* synthetic */ class ConversationScreenContent2 implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ String conversationId;
    public final /* synthetic */ boolean flagOne;
    public final /* synthetic */ boolean flagTwo;
    public final /* synthetic */ kotlin.jvm.functions.Function0 onFirst;
    public final /* synthetic */ kotlin.jvm.functions.Function0 onSecond;

    /**
     * The trailing int parameter is neither stored nor read.
     */
    public /* synthetic */ ConversationScreenContent2(
            String conversationId,
            boolean flagOne,
            boolean flagTwo,
            kotlin.jvm.functions.Function0 onFirst,
            kotlin.jvm.functions.Function0 onSecond, int ignored) {

        this.conversationId = conversationId;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object composerParam, Object bitsParam) {
        androidx.compose.runtime.j composer =
                (androidx.compose.runtime.j) composerParam;
        ((Integer) bitsParam).getClass();

        // The incoming bits are only null-checked through getClass() above. The flags passed on
        // come from updateChangedFlags(1), so the caller's value never reaches showPromptBanner.
        int changedFlags =
                app.media.util.StringResources.updateChangedFlags(1);

        ConversationScreenKt.showPromptBanner(this.conversationId, this.flagOne, this.flagTwo, onFirst, onSecond, composer, changedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
