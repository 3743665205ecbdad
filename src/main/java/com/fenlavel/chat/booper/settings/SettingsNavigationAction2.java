/*
 * Passes a fixed value to the stored one-argument function, chosen by variant. Variant 0 sends the
 * all-verification-emojis destination, 1 sends false, and any other value sends the Links filter
 * type. The function takes any object, so the caller must pair each variant with a function that
 * accepts that value.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

public final class SettingsNavigationAction2 implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 onAction;

    public SettingsNavigationAction2(kotlin.jvm.functions.Function1 function1, int i) {
        this.variant = i;
        this.onAction = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onAction.invoke(com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.onAction.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                this.onAction.invoke(InboxMode.Filter.FilterType.Links);
                return kotlin.Unit.INSTANCE;
        }
    }
}
