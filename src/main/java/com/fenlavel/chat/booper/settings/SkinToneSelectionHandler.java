package com.fenlavel.chat.booper.settings;

import android.content.Context;

import app.report2.SettingsAction;

import com.fenlavel.emoji.EmojiSkinTone;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * The skin tone picker's selection callback: hands the picked tone to the settings view model as
 * an EmojiSkinToneSelection, which stores it and shows it in the state.
 */
public final class SkinToneSelectionHandler implements Function1 {

    public final SettingsViewModel viewModel;

    public final Context context;

    public SkinToneSelectionHandler(SettingsViewModel settingsViewModel, Context context) {
        this.viewModel = settingsViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object tone) {
        this.viewModel.handle(new SettingsAction.EmojiSkinToneSelection((EmojiSkinTone) tone), this.context);
        return Unit.INSTANCE;
    }
}
