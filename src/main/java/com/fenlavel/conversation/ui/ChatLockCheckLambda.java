/*
 * Gates an action on the canEditMyMessages policy for the captured message.
 * DisplayPolicy.isDueDefault receives the policy, the message's timestamp and its edit count. When
 * it returns true, the onAllowed callback runs. When it returns false, the two state holders and
 * both callbacks go to ConversationContextMenuScreen.dismissMenus instead. Each invoke returns
 * Unit.
 */
package com.fenlavel.conversation.ui;

import com.fenlavel.database.persistent.messages.MessageEntity;

public final class ChatLockCheckLambda implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.l1_2 $isLocked;
    public final androidx.compose.runtime.l1_2 $isVisible;
    public final MessageEntity $message;
    public final kotlin.jvm.functions.Function1 $onLocked;
    public final kotlin.jvm.functions.Function1 $onUnlocked;
    public final ChatPermissions $state;
    public final kotlin.jvm.functions.Function0 $onAllowed;

    public ChatLockCheckLambda(ChatPermissions chatPermissions, MessageEntity messageEntity, kotlin.jvm.functions.Function0 actionCallback, androidx.compose.runtime.l1_2 isLocked, androidx.compose.runtime.l1_2 isVisible, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12) {
        this.$state = chatPermissions;
        this.$message = messageEntity;
        this.$onAllowed = actionCallback;
        this.$isLocked = isLocked;
        this.$isVisible = isVisible;
        this.$onLocked = function1;
        this.$onUnlocked = function12;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        DisplayPolicy policy = this.$state.canEditMyMessages;
        MessageEntity message = this.$message;
        // The trailing 4 is passed to isDueDefault as is. Only one branch runs per invoke, so
        // $onAllowed never runs when the check returns false.
        if (DisplayPolicy.isDueDefault(policy, message.timestamp, message.editCount, 4)) {
            this.$onAllowed.invoke();
        } else {
            ConversationContextMenuScreen.dismissMenus(this.$isLocked, this.$isVisible, this.$onLocked, this.$onUnlocked);
        }
        return kotlin.Unit.INSTANCE;
    }
}
