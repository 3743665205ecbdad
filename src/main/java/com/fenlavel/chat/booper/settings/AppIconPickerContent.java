/*
 * Holds an icon picker view model and two callbacks. When invoked with a composer, it calls
 * AppIconPickerScreenKt.AppIconPickerScreen with them and returns kotlin.Unit.
 */
package com.fenlavel.chat.booper.settings;

public final class AppIconPickerContent implements kotlin.jvm.functions.Function2 {
    public final AppIconPickerViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function1 onIconSelected;

    public AppIconPickerContent(AppIconPickerViewModel viewModel, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function1 onIconSelected, int changedFlags) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onIconSelected = onIconSelected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The caller's changed value is only checked to be an Integer. The flags passed on come
        // from ag.m_2.Z(1), and the constructor's changedFlags is not stored.
        int flags = ag.m_2.Z(1);
        AppIconPickerScreenKt.AppIconPickerScreen(this.viewModel, onBack, onIconSelected, composer, flags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
