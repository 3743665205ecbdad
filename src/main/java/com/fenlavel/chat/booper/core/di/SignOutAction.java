/*
 * Starts the view model's continueWithGoogle flow with the captured Context and CoroutineScope,
 * and hands it a new ComposableSingletons$OnboardingNavigationModuleKt$lambda$79264803$1$3$1$1
 * built with null as its result argument. Each invoke creates a fresh object of that kind and
 * returns Unit once continueWithGoogle returns.
 */
package com.fenlavel.chat.booper.core.di;

import android.content.Context;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SignOutAction implements Function0 {
    public final SharedViewModel viewModel;
    public final Context context;
    public final CoroutineScope scope;

    public SignOutAction(SharedViewModel sharedViewModel, Context context, CoroutineScope coroutineScope) {
        this.viewModel = sharedViewModel;
        this.context = context;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        ComposableSingletons$OnboardingNavigationModuleKt$lambda$79264803$1$3$1$1 onResult = new ComposableSingletons$OnboardingNavigationModuleKt$lambda$79264803$1$3$1$1(null);
        this.viewModel.continueWithGoogle(this.context, this.scope, onResult);
        return kotlin.Unit.INSTANCE;
    }
}
