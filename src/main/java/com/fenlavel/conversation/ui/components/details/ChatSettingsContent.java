/*
 * Captures a chat info list, a chat id and two callbacks so that
 * ChatDetailsContent2.ChatAccountsSection can be drawn later through Function2, given a Composer.
 * The int second argument is cast to Number and otherwise not used.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;

public final class ChatSettingsContent implements Function2 {
    public final ImmutableList chatInfo;
    public final String chatId;
    public final Function0 onClick;
    public final Function1 onChange;

    public ChatSettingsContent(ImmutableList immutableList2, String str, Function0 actionCallback, Function1 function1, int i) {
        this.chatInfo = immutableList2;
        this.chatId = str;
        this.onClick = actionCallback;
        this.onChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flag word is the constant 1 run through StringResources.updateChangedFlags, so every
        // invocation passes ChatAccountsSection the same flags.
        ChatDetailsContent2.ChatAccountsSection(this.chatInfo, this.chatId, this.onClick, this.onChange, composer, StringResources.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
