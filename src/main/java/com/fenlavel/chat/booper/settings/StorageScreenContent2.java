/*
 * Holds a storage view state, a back callback, three Function1 change callbacks and two Function0
 * actions. It forwards them with the composer to
 * StorageSettingsComposables.StorageSettingsContent.
 */
package com.fenlavel.chat.booper.settings;

public final class StorageScreenContent2 implements kotlin.jvm.functions.Function2 {
    public final StorageScreenViewModel.ViewState viewState;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onFirstChange;
    public final kotlin.jvm.functions.Function1 onSecondChange;
    public final kotlin.jvm.functions.Function1 onThirdChange;
    public final kotlin.jvm.functions.Function0 onFirstAction;
    public final kotlin.jvm.functions.Function0 onSecondAction;
    /**
     * Only this stored value, not invoke's changed argument, feeds the flags passed on.
     */
    public final int changedFlags;

    public StorageScreenContent2(StorageScreenViewModel.ViewState viewState, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onFirstChange, kotlin.jvm.functions.Function1 onSecondChange, kotlin.jvm.functions.Function1 onThirdChange, kotlin.jvm.functions.Function0 onFirstAction, kotlin.jvm.functions.Function0 onSecondAction, int changedFlags) {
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
        // changedFlags | 1 sets the low bit, so 6 becomes 7 and 7 stays 7, before ag.m_2.Z is
        // applied.
        int flags = ag.m_2.Z(changedFlags | 1);
        // The callbacks are passed positionally, so swapping same-typed ones still compiles.
        StorageSettingsComposables.StorageSettingsContent(this.viewState, onBack, onFirstChange, onSecondChange, onThirdChange, onFirstAction, onSecondAction, composer, flags);
        return kotlin.t_2.a;
    }
}
