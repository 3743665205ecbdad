/*
 * Reads the selected skin tone from the BugReportState inside state and passes it to
 * EmojiSkinToneSelector together with two remembered callbacks. Because state.getValue() is read
 * inside invoke, a change to that state makes Compose run this content again. Both callbacks are
 * kept in composer slots, so their identities stay the same across recompositions unless their
 * inputs change.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.message.EmojiPanelKt;
import com.fenlavel.emoji.EmojiSkinTone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.report2.BugReportState;

/**
 * Content lambda that shows EmojiPanel.kt's SkinToneSelector, expanded, with the skin tone from
 * state and a selection handler built from viewModel and context.
 */
public final class EmojiPanelLambda implements Function2 {

    /**
     * Must hold a BugReportState, since invoke casts getValue() to it before calling
     * getSelectedSkinTone.
     */
    public final androidx.compose.runtime.State state;

    public final SettingsViewModel viewModel;

    public final Context context;

    public EmojiPanelLambda(androidx.compose.runtime.State state, SettingsViewModel settingsViewModel, Context context) {
        this.state = state;
        this.viewModel = settingsViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Modifier built by r2_2.j from Modifier.Companion with 4 as its second argument.
            Modifier modifier = androidx.compose.foundation.layout.r2_2.j(Modifier.Companion, 0.0f, 4, 0.0f, 0.0f, 13);
            // On the first pass the slot holds Composer.Companion.getEmpty(), so
            // EmptyAction.INSTANCE is stored. Later passes read back that same object.
            Object remembered = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = com.fenlavel.chat.booper.ui.compose.EmptyAction.INSTANCE;
                composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0) remembered;
            EmojiSkinTone emojiSkinTone = ((BugReportState) this.state.getValue()).getSelectedSkinTone();
            SettingsViewModel settingsViewModel = this.viewModel;
            Context context = this.context;
            // The bitwise | runs both changedInstance checks every time; each check reads its own
            // slot, and skipping one would shift the slots read after it.
            boolean inputsChanged = composer.changedInstance(settingsViewModel) | composer.changedInstance(context);
            Object rememberedHandler = composer.rememberedValue();
            if (inputsChanged || rememberedHandler == empty) {
                rememberedHandler = new SkinToneSelectionHandler(settingsViewModel, context);
                composer.updateRememberedValue(rememberedHandler);
            }
            // The handler is a new SkinToneSelectionHandler only when viewModel or context is a
            // different instance than last time, or when nothing was stored yet; otherwise the
            // remembered one is reused.
            EmojiPanelKt.EmojiSkinToneSelector(modifier, 0.0f, null, true, action, emojiSkinTone, (Function1) rememberedHandler, composer, 27654, 6);
        } else {
            composer.skipToGroupEnd();
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
