package com.fenlavel.chat.booper.settings;

/**
 * Passes every field to StorageSettingsContent in constructor order. The io.l_2 callbacks share
 * one type and the io.a_2 callbacks another, so a swapped argument still compiles.
 */
public final class StorageScreenContent2 implements io.p_2 {
    public final StorageScreenViewModel.ViewState viewState;
    public final io.a_2 onBack;
    public final io.l_2 onFirstChange;
    public final io.l_2 onSecondChange;
    public final io.l_2 onThirdChange;
    public final io.a_2 onFirstAction;
    public final io.a_2 onSecondAction;
    public final int changedFlags;

    public StorageScreenContent2(StorageScreenViewModel.ViewState viewState, io.a_2 onBack, io.l_2 onFirstChange, io.l_2 onSecondChange, io.l_2 onThirdChange, io.a_2 onFirstAction, io.a_2 onSecondAction, int changedFlags) {
        this.viewState = viewState;
        this.onBack = onBack;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onThirdChange = onThirdChange;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is always set before Z: changedFlags 4 becomes 5, and 5 stays 5.
        int flags = ag.m_2.Z(changedFlags | 1);
        StorageSettingsComposables.StorageSettingsContent(this.viewState, onBack, onFirstChange, onSecondChange, onThirdChange, onFirstAction, onSecondAction, composer, flags);
        return kotlin.t_2.a;
    }
}
