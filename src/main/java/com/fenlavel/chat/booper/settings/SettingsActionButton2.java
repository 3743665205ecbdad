/*
 * Composable content for four variants of the same button call, picked by buttonKind. Each variant
 * remembers a click action built around the shared MutableState and passes it, with a fixed
 * content lambda, to androidx.compose.material3.d1_2.d. Variant 0 and the default variant rebuild
 * the remembered action whenever composer.changed reports a different state than last time.
 * Variants 1 and 2 build it only on first composition and reuse it afterwards. When the composer
 * lets the body skip, every variant calls skipToGroupEnd instead.
 */
package com.fenlavel.chat.booper.settings;

public final class SettingsActionButton2 implements kotlin.jvm.functions.Function2 {
    public final int buttonKind;
    /**
     * Shared by all four variants. Each variant wraps it in a different action class with a
     * different int code.
     */
    public final androidx.compose.runtime.MutableState state;

    public SettingsActionButton2(androidx.compose.runtime.MutableState state, int buttonKind) {
        this.buttonKind = buttonKind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Any buttonKind outside 0, 1 and 2 takes the default branch.
        switch (buttonKind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    // When the low two bits of changed equal 2, the composer may skip the body. In
                    // that case skipToGroupEnd in the else branch keeps its group structure in
                    // step.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        androidx.compose.runtime.MutableState state = this.state;
                        boolean z = composer.changed(state);
                        Object o2 = composer.rememberedValue();
                        // A new StateUpdateAction is built when the state argument differs from
                        // the one the composer last saw, or when nothing is stored yet (the Empty
                        // marker on first composition). Otherwise the stored action is reused, so
                        // the button gets the same callback object across recompositions.
                        if (z || o2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            o2 = new com.fenlavel.chat.booper.inbox.view.StateUpdateAction(state, 4);
                            composer.updateRememberedValue(o2);
                        }
                        androidx.compose.material3.d1_2.d((kotlin.jvm.functions.Function0) o2, null, false, null, null, null, SettingsPreviewLambdas.previewLambda5, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        Object o2 = composer.rememberedValue();
                        // Only the Empty check guards this cache, so the DialogStateAction made on
                        // first composition keeps holding the state seen at that time.
                        if (o2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            o2 = new com.fenlavel.chat.booper.connect.ui.chataccounts.DialogStateAction(this.state, 6);
                            composer.updateRememberedValue(o2);
                        }
                        androidx.compose.material3.d1_2.d((kotlin.jvm.functions.Function0) o2, null, false, null, null, null, com.fenlavel.chat.booper.settings.appearance.AppearanceComposables.lambdaFive, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        Object o2 = composer.rememberedValue();
                        // Same first-composition-only caching as variant 1, here around an m8_2
                        // built with code 5.
                        if (o2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            o2 = new androidx.compose.material3.m8_2(this.state, 5);
                            composer.updateRememberedValue(o2);
                        }
                        androidx.compose.material3.d1_2.d((kotlin.jvm.functions.Function0) o2, null, false, null, null, null, com.fenlavel.conversation.ui.components.details.HeaderComposables.sectionLambda, composer, 805306374, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        androidx.compose.runtime.MutableState state = this.state;
                        boolean z = composer.changed(state);
                        Object o2 = composer.rememberedValue();
                        // Same rule as variant 0: a different state object or an empty slot
                        // produces a new FlagSetterAction with code 6.
                        if (z || o2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            o2 = new com.fenlavel.chat.booper.onboarding.login.view.FlagSetterAction(state, 6);
                            composer.updateRememberedValue(o2);
                        }
                        androidx.compose.material3.d1_2.d((kotlin.jvm.functions.Function0) o2, null, false, null, null, null, app.ui2.ComposeLambdaHolder.lambda2, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
