/*
 * Two composable pieces that share one onBack callback, chosen by kind. Kind 0 hands onBack
 * straight to b_2.d with the mask from updateChangedFlags(1). Kind 1 passes onBack as the first
 * argument of r9_2.b, with InboxComposables.buttonContent, when s allows it, and calls H
 * otherwise.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.material3.r9_2;

import app.media.util.StringResources;

public final class SettingsTopBarContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onBack;

    /**
     * The only way to get kind 1.
     */
    public SettingsTopBarContent(kotlin.jvm.functions.Function0 onBack) {
        this.kind = 1;
        this.onBack = onBack;
    }

    /**
     * The int only selects this constructor and is not stored; every object built here has kind 0.
     */
    public SettingsTopBarContent(int i, kotlin.jvm.functions.Function0 onBack) {
        this.kind = 0;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                ((Integer) flags).intValue();
                androidx.compose.runtime.Composer contentComposer = (androidx.compose.runtime.Composer) composer;

                com.google.mlkit.common.sdkinternal.b_2.d(
                        this.onBack,
                        contentComposer,
                        StringResources.updateChangedFlags(1)
                );
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer buttonComposer = (androidx.compose.runtime.Composer) composer;
                int buttonFlags = (Integer) flags;

                // s takes the lowest flag bit first and the low-bits test second; for flags 2 it
                // gets 0 and false.
                if (buttonComposer.s(buttonFlags & 1, (buttonFlags & 3) != 2)) {
                    r9_2.b(
                            this.onBack,
                            null,
                            false,
                            null,
                            null,
                            com.fenlavel.inbox4.ui.InboxComposables.buttonContent,
                            buttonComposer,
                            1572864,
                            62
                    );

                    return kotlin.Unit.INSTANCE;
                }

                buttonComposer.H();
                return kotlin.Unit.INSTANCE;
        }
    }
}
