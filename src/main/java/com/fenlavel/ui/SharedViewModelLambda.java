/*
 * Forwarding composable with no logic of its own: every invoke makes one ProvideAppearance call
 * with the stored values and returns Unit.
 */
package com.fenlavel.ui;

import app.chat.util.ChatUtils;
import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.datastore.PreferenceScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

/**
 * Re-issues ChatUtils.ProvideAppearance with the captured view model, preference scope, two flags,
 * content and defaults mask.
 */
public final class SharedViewModelLambda implements Function2 {
    public final PreferenceScope preferenceScope;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final SharedViewModel viewModel;
    /**
     * Stored as ComposableLambdaImpl but cast to Function3 when passed on, so ProvideAppearance
     * receives content that takes three parameters.
     */
    public final ComposableLambdaImpl content;
    /**
     * Passed as the final argument of ProvideAppearance, exactly as given to the constructor.
     */
    public final int defaults;

    public SharedViewModelLambda(SharedViewModel viewModel, PreferenceScope preferenceScope, boolean firstFlag, boolean secondFlag, ComposableLambdaImpl content, int changed, int defaults) {
        this.viewModel = viewModel;
        this.preferenceScope = preferenceScope;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.content = content;
        this.defaults = defaults;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The mask is computed from the constant 24577 alone, through updateChangedFlags, before
        // the call is made.
        int changedFlags = StringResources.updateChangedFlags(24577);
        ChatUtils.ProvideAppearance(this.viewModel, this.preferenceScope, this.firstFlag, this.secondFlag, (Function3) this.content, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
