/*
 * Renders VerifyThisDeviceScreen. On each composition that is allowed to run, it reads the current
 * verify state and the item list, builds or reuses eleven callbacks bound to the
 * VerifyThisDeviceViewModel (two of them also bound to the coroutine scope and navigator), and
 * passes them to the screen with the device name. Every callback lives in the composer's
 * remembered slots, which Compose hands back by position. The order of the rememberedValue calls
 * is therefore part of the contract: adding, removing or reordering a block between compositions
 * would give a callback to the wrong slot.
 */
package com.fenlavel.chat.booper.ui.navigation;

import androidx.compose.animation.core.y0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.fenlavel.chat.booper.onboarding.login.view.VerifyDeviceState;
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceScreenKt;
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.CoroutineScope;

import unnamed.ViewModelAction;

public final class MissingVerificationRouteContent implements Function2 {
    public final String $deviceName;
    public final CoroutineScope $scope;
    public final BeeperNavigationState $this_navigator;
    public final VerifyThisDeviceViewModel $viewModel;
    /**
     * The value of this MutableState must be a VerifyDeviceState, because it is cast on every
     * composition.
     */
    public final MutableState $verifyState$delegate;

    public MissingVerificationRouteContent(MutableState verifyState, VerifyThisDeviceViewModel verifyThisDeviceViewModel, String str, CoroutineScope coroutineScope, BeeperNavigationState beeperNavigationState) {
        this.$verifyState$delegate = verifyState;
        this.$viewModel = verifyThisDeviceViewModel;
        this.$deviceName = str;
        this.$scope = coroutineScope;
        this.$this_navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing a null Integer here throws NullPointerException.
        int iIntValue = (Integer) obj2;
        // The first argument tests the low two bits of the incoming flags: 2 or 6 gives false,
        // while 0, 1, 3 or 7 give true. When shouldExecute returns false, skipToGroupEnd keeps the
        // previously emitted content.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            // Reading the state during composition ties this content to that MutableState, so
            // storing a new VerifyDeviceState makes this lambda run again.
            VerifyDeviceState verifyState = (VerifyDeviceState) this.$verifyState$delegate.getValue();
            VerifyThisDeviceViewModel verifyThisDeviceViewModel = this.$viewModel;
            // itemsFlow is passed with the composer to o_2.c, and the value of the result is cast
            // to List before it becomes the screen's second argument.
            List list = (List) androidx.compose.runtime.o_2.c(verifyThisDeviceViewModel.itemsFlow, composer, 0).getValue();
            // Each callback is remembered and only recreated when a captured value changes.
            boolean changed = composer.changedInstance(verifyThisDeviceViewModel);
            Object cached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // getEmpty() marks a slot that has never been written, as on the first composition;
            // the composer's marker is recognised by an identity comparison with ==.
            if (changed || cached == empty) {
                cached = new MissingVerificationDestinationKt$MissingVerificationRoute$4$1$1(verifyThisDeviceViewModel);
                composer.updateRememberedValue(cached);
            }
            // The KFunction reference is created first but reaches the screen twelfth, as
            // actionCallback8.
            KFunction functionReference = (KFunction) cached;
            CoroutineScope coroutineScope = this.$scope;
            // The changedInstance results are combined with the non-short-circuit |, so every
            // check runs on every composition. With ||, a true first result would skip the later
            // checks and their slots, which would shift what later compositions compare against.
            boolean changed2 = composer.changedInstance(coroutineScope) | composer.changedInstance(verifyThisDeviceViewModel);
            BeeperNavigationState navigator = this.$this_navigator;
            boolean changed3 = changed2 | composer.changedInstance(navigator);
            Object cached2 = composer.rememberedValue();
            if (changed3 || cached2 == empty) {
                cached2 = new LaunchVerifyDeviceSecondAction(coroutineScope, verifyThisDeviceViewModel, navigator);
                composer.updateRememberedValue(cached2);
            }
            Function0 actionCallback = (Function0) cached2;
            boolean changed4 = composer.changedInstance(verifyThisDeviceViewModel);
            Object cached3 = composer.rememberedValue();
            // r_2, s, d_2, n_2, y0_2, ViewModelAction and l_2 each receive the view model and a
            // fixed integer. They are keyed only on the view model, so a new scope or navigator
            // alone does not rebuild them.
            if (changed4 || cached3 == empty) {
                cached3 = new androidx.activity.r_2(verifyThisDeviceViewModel, 11);
                composer.updateRememberedValue(cached3);
            }
            Function0 actionCallback2 = (Function0) cached3;
            boolean changed5 = composer.changedInstance(verifyThisDeviceViewModel);
            Object cached4 = composer.rememberedValue();
            if (changed5 || cached4 == empty) {
                cached4 = new androidx.activity.s(verifyThisDeviceViewModel, 12);
                composer.updateRememberedValue(cached4);
            }
            Function0 actionCallback3 = (Function0) cached4;
            boolean changed6 = composer.changedInstance(verifyThisDeviceViewModel);
            Object cached5 = composer.rememberedValue();
            if (changed6 || cached5 == empty) {
                // EventRef with id 2 takes its default branch, so invoking this callback calls
                // cancelVerification(QrLoginResult.EmojiMismatch.INSTANCE) on the view model; it
                // becomes the seventh screen argument.
                cached5 = new EventRef(verifyThisDeviceViewModel, 2);
                composer.updateRememberedValue(cached5);
            }
            Function0 actionCallback4 = (Function0) cached5;
            boolean changed7 = composer.changedInstance(verifyThisDeviceViewModel);
            Object cached6 = composer.rememberedValue();
            if (changed7 || cached6 == empty) {
                cached6 = new androidx.biometric.internal.ui.d_2(verifyThisDeviceViewModel, 12);
                composer.updateRememberedValue(cached6);
            }
            Function0 actionCallback5 = (Function0) cached6;
            boolean changed8 = composer.changedInstance(verifyThisDeviceViewModel);
            Object cached7 = composer.rememberedValue();
            if (changed8 || cached7 == empty) {
                cached7 = new androidx.biometric.internal.n_2(verifyThisDeviceViewModel, 9);
                composer.updateRememberedValue(cached7);
            }
            Function0 actionCallback6 = (Function0) cached7;
            boolean changed9 = composer.changedInstance(verifyThisDeviceViewModel);
            Object cached8 = composer.rememberedValue();
            if (changed9 || cached8 == empty) {
                cached8 = new y0_2(verifyThisDeviceViewModel, 8);
                composer.updateRememberedValue(cached8);
            }
            // Unlike the other callbacks, this one is cast to Function1, and it goes to the screen
            // as the tenth argument.
            Function1 function1 = (Function1) cached8;
            boolean changed10 = composer.changedInstance(verifyThisDeviceViewModel);
            Object cached9 = composer.rememberedValue();
            if (changed10 || cached9 == empty) {
                cached9 = new ViewModelAction(verifyThisDeviceViewModel, 8);
                composer.updateRememberedValue(cached9);
            }
            Function0 actionCallback7 = (Function0) cached9;
            Function0 actionCallback8 = (Function0) functionReference;
            boolean changed11 = composer.changedInstance(verifyThisDeviceViewModel);
            Object cached10 = composer.rememberedValue();
            if (changed11 || cached10 == empty) {
                cached10 = new androidx.activity.l_2(verifyThisDeviceViewModel, 10);
                composer.updateRememberedValue(cached10);
            }
            Function0 actionCallback9 = (Function0) cached10;
            // Like LaunchVerifyDeviceSecondAction above, this callback is rebuilt when the scope,
            // view model or navigator changes; it is the last callback passed.
            boolean changed12 = composer.changedInstance(coroutineScope) | composer.changedInstance(verifyThisDeviceViewModel) | composer.changedInstance(navigator);
            Object cached11 = composer.rememberedValue();
            if (changed12 || cached11 == empty) {
                cached11 = new LaunchVerifyDeviceAction(coroutineScope, verifyThisDeviceViewModel, navigator);
                composer.updateRememberedValue(cached11);
            }
            Function0 actionCallback10 = (Function0) cached11;
            // The arguments are positional and ten of the callbacks share the Function0 type, so
            // swapping two of them still compiles but silently rebinds screen actions.
            VerifyThisDeviceScreenKt.VerifyThisDeviceScreen(verifyState, list, this.$deviceName, actionCallback, actionCallback2, actionCallback3, actionCallback4, actionCallback5, actionCallback6, function1, actionCallback7, actionCallback8, actionCallback9, actionCallback10, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
