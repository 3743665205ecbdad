/*
 * Wraps the appearance settings body in two provided locals. The first is the PreferenceScope
 * itself under getLocalPrefScope. The second, under getLocalMessageBubbleStyle, is a bubble style
 * set made by remembering styles for that scope and passing them, with the current values of
 * textSizeState and colorState, through withCornerRadii. The provider array and a
 * SettingsContentLambda built from every captured field go to z_2.b. When shouldExecute refuses,
 * skipToGroupEnd runs and no providers are built.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.ProvidedValue;

import com.fenlavel.conversation.ui.components.message.ChatMessageBubbleStyles;
import com.fenlavel.conversation.ui.components.message.MessageBubbleStylesKt;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.PreferenceScope;

public final class ConversationPreviewContent implements kotlin.jvm.functions.Function2 {
    /**
     * Declared as Object although the constructor only accepts a PreferenceScope; each use casts
     * it back.
     */
    public final Object store;
    public final androidx.compose.runtime.MutableState textSizeState;
    public final androidx.compose.runtime.MutableState colorState;
    public final kotlin.jvm.functions.Function0 onClick;
    public final com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination settings;
    public final com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator;
    public final boolean isDark;
    public final AppearanceSettingsViewModel2 scrollState;

    /**
     * Parameter order differs from field order, and SettingsContentLambda below takes yet another
     * order, with colorState first.
     */
    public ConversationPreviewContent(androidx.compose.runtime.MutableState textSizeState,
                                      androidx.compose.runtime.MutableState colorState,
                                      AppearanceSettingsViewModel2 scrollState,
                                      com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator,
                                      com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination settings,
                                      PreferenceScope store,
                                      kotlin.jvm.functions.Function0 onClick,
                                      boolean isDark) {
        this.store = store;
        this.textSizeState = textSizeState;
        this.colorState = colorState;
        this.onClick = onClick;
        this.settings = settings;
        this.navigator = navigator;
        this.isDark = isDark;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object composerObj, Object keyObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        int key = (Integer) keyObj;

        if (composer.shouldExecute((key & 3) != 2, key & 1)) {
            // Index 0 holds the scope and index 1 the adjusted styles; both are set before the
            // array is passed on.
            ProvidedValue[] providers = new ProvidedValue[2];

            Object store = this.store;

            // Styles are remembered for the same store that is provided at index 0, so the styles
            // and the provided scope match.
            ChatMessageBubbleStyles bubbleStyles =
                    MessageBubbleStylesKt.rememberMessageBubbleStyles((PreferenceScope) store, composer, 0, 0);

            providers[0] =
                    BeeperPrefComposableKt.getLocalPrefScope().provides((PreferenceScope) store);

            androidx.compose.runtime.ProvidableCompositionLocal bubbleStylesLocal =
                    MessageBubbleStylesKt.getLocalMessageBubbleStyle();

            // Both states are read inside this composable, so a new value in either makes Compose
            // run this content again and rebuild the styles.
            Integer textSize = (Integer) this.textSizeState.getValue();
            Integer color = (Integer) this.colorState.getValue();

            // Null state values are passed on as null, since the Integer casts above do not reject
            // them.
            providers[1] = bubbleStylesLocal.provides(
                    AdvancedMessageBubbleColorsScreenKt.withCornerRadii(
                            bubbleStyles,
                            textSize,
                            color
                    )
            );

            androidx.compose.runtime.z_2.b(
                    providers,
                    androidx.compose.runtime.internal.k_2.c(
                            159586168,
                            new SettingsContentLambda(
                                    this.colorState,
                                    this.textSizeState,
                                    this.scrollState,
                                    this.navigator,
                                    this.settings,
                                    (PreferenceScope) store,
                                    this.onClick,
                                    this.isDark
                            ),
                            composer
                    ),
                    composer,
                    56
            );
            return kotlin.Unit.INSTANCE;
        }

        composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
