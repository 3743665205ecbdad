/*
 * Composable body that forwards the stored onClose callback to one of two screens chosen by
 * screenIndex. Index 0 goes to TopLevelSettingsScreenKt.PremiumBanner, and every other value goes
 * to ComponentRegistrar2.showDismissDialog.
 */
package com.fenlavel.chat.booper.settings;

public final class SettingsScreenForwarder implements kotlin.jvm.functions.Function2 {
    public final int screenIndex;
    public final kotlin.jvm.functions.Function0 onClose;

    public SettingsScreenForwarder(int unused, int screenIndex, kotlin.jvm.functions.Function0 onClose) {
        this.screenIndex = screenIndex;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int index = this.screenIndex;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).getClass();
        switch (index) {
            case 0:
                {
                    // Both branches compute the same flags from 1, so the branch choice only
                    // decides which screen receives onClose.
                    int changedFlags = app.media.util.StringResources.updateChangedFlags(1);
                    TopLevelSettingsScreenKt.PremiumBanner(onClose, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    int changedFlags = app.media.util.StringResources.updateChangedFlags(1);
                    app.ui.compose.ComponentRegistrar2.showDismissDialog(onClose, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
