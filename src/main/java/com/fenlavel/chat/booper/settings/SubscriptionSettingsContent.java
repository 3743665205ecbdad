/*
 * Content with two modes fixed by the constructor used. The view-model constructor sets kind 0 and
 * calls SubscriptionSettingsKt.SubscriptionSettings with the model and back callback. The content
 * constructor sets kind 1 and runs a Function3 in a RowScope under the Compose skip check.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.billing.ManageSubscriptionsViewModel;

import kotlin.jvm.functions.Function3;

public final class SubscriptionSettingsContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Meaning depends on kind: for kind 0, first is a ManageSubscriptionsViewModel and second a
     * Function0; for kind 1, first is the Function3 content and second a RowScope.
     */
    public final Object first;
    public final Object second;

    public SubscriptionSettingsContent(ManageSubscriptionsViewModel viewModel, kotlin.jvm.functions.Function0 onBack, int changedFlags) {
        kind = 0;
        this.first = viewModel;
        this.second = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    ManageSubscriptionsViewModel viewModel = (ManageSubscriptionsViewModel) this.first;
                    kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Kind 0 ignores the changed value beyond its Integer cast and passes
                    // ag.m_2.Z(1) and 0 as trailing arguments. The constructor's changedFlags is
                    // not kept.
                    SubscriptionSettingsKt.SubscriptionSettings(viewModel, onBack, composer, ag.m_2.Z(1), 0);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Function3 content = (Function3) this.first;
                    androidx.compose.foundation.layout.RowScope scope = (androidx.compose.foundation.layout.RowScope) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // The content receives the stored scope, the composer and 0 as its changed
                        // flags.
                        content.invoke(scope, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public SubscriptionSettingsContent(Function3 content, androidx.compose.foundation.layout.RowScope scope) {
        kind = 1;
        this.first = content;
        this.second = scope;
    }
}
