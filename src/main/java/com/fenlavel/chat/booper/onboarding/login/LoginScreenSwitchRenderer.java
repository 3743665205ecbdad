/*
 * Routes one Function2 to four three-argument composables chosen by kind: SyncingScreen,
 * NoContactInfoSection, boolPrefRow and InteropUtils.renderLambdaPair. The constructor stores two
 * Object slots, a kotlin.Function slot and the flags. invoke casts the slots to the types its
 * branch needs and passes flags, with the lowest bit set, through the update call. Callers must
 * pair each kind with matching argument types, because a mismatch shows up only as a
 * ClassCastException when Compose invokes the lambda.
 */
package com.fenlavel.chat.booper.onboarding.login;

import app.media.util.StringResources;
import app.util.InteropUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.fenlavel.chat.booper.onboarding.syncing.SyncingState;
import com.fenlavel.chat.booper.settings.SettingsViewModel;
import com.fenlavel.conversation.ui.components.details.NoContactInfoKt;
import com.fenlavel.datastore.BeeperBoolPref;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.ScopedPreferenceContainer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;

public final class LoginScreenSwitchRenderer implements Function2 {
    // selects which composable this lambda renders
    public final int kind;
    /**
     * Holds a SyncingState, a String, a BeeperBoolPref or a ScopedPreferenceContainer, depending
     * on kind.
     */
    public final Object first;
    /**
     * Holds the first Function0 for kinds 0 and 1, a SettingsViewModel for kind 2 and a
     * ComposableLambdaImpl for the default branch.
     */
    public final Object second;
    /**
     * Typed as kotlin.Function so it can hold a Function0 for kinds 0 and 1 or a
     * ComposableLambdaImpl for the other kinds.
     */
    public final Function content;
    public final int flags;

    /**
     * kind is the last parameter, after flags. Both are ints, so swapping them compiles but
     * renders the wrong screen.
     */
    public LoginScreenSwitchRenderer(Object first, Object second, Function content, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Values outside 0 to 2 all reach renderLambdaPair.
        switch (kind) {
            case 0: {
                SyncingState state = (SyncingState) first;
                Function0 firstAction = (Function0) second;
                Function0 secondAction = (Function0) content;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // For kind 0, firstAction comes from second and secondAction from content, and the
                // callee receives them in that order.
                SyncingScreenKt.SyncingScreen(state, firstAction, secondAction, composer, StringResources.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) first;
                Function0 firstAction = (Function0) second;
                Function0 secondAction = (Function0) content;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                NoContactInfoKt.NoContactInfoSection(text, firstAction, secondAction, composer, StringResources.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                BeeperBoolPref view = (BeeperBoolPref) first;
                SettingsViewModel viewModel = (SettingsViewModel) second;
                ComposableLambdaImpl leading = (ComposableLambdaImpl) content;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // flags 4 becomes 5 before the update call, and leading goes in as the third
                // argument.
                BeeperPrefComposableKt.boolPrefRow(view, viewModel, leading, composer, StringResources.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ScopedPreferenceContainer container = (ScopedPreferenceContainer) first;
                ComposableLambdaImpl tile = (ComposableLambdaImpl) second;
                ComposableLambdaImpl detail = (ComposableLambdaImpl) content;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // tile and detail come from second and content, so their positions in the
                // constructor decide which lambda fills which role.
                InteropUtils.renderLambdaPair(container, tile, detail, composer, StringResources.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
