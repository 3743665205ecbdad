/*
 * Has two constructors; each fixes variant and fills the same fields with different kinds of
 * values. Variant 0 forwards a PickUsernameViaBeeperServicesDestination, a SharedViewModel and two
 * callbacks to PickUsernameViaBeeperServicesRoute. Variant 1 forwards an ImmutableList, two
 * Function1 callbacks and a Modifier to ReactionsBar. invoke casts the Object fields back
 * according to variant and adds bit 0 to the stored flags before the call.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import collections.ImmutableList;

import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.conversation.ui.components.message.ReactionsBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class PickUsernameLambda implements Function2 {
    public final int variant;
    /**
     * Holds the Function0 in variant 0 and the Modifier in variant 1.
     */
    public final Object target;
    public final Object onAction;
    /**
     * Holds the SharedViewModel only in variant 0. In variant 1 it holds the second Function1.
     */
    public final Object sharedViewModel;
    /**
     * Always a Function1, so invoke uses it without a cast. In variant 0 it is the done callback,
     * and in variant 1 it is the first list callback.
     */
    public final Function1 onDone;
    public final int changedFlags;

    public PickUsernameLambda(PickUsernameViaBeeperServicesDestination pickUsernameViaBeeperServicesDestination, SharedViewModel sharedViewModel, Function0 actionCallback, Function1 function1, int i) {
        this.variant = 0;
        this.target = pickUsernameViaBeeperServicesDestination;
        this.sharedViewModel = sharedViewModel;
        this.onAction = actionCallback;
        this.onDone = function1;
        this.changedFlags = i;
    }

    /**
     * Storage order differs from argument order: function1 goes to onDone and function12 to
     * sharedViewModel. ReactionsBar receives them back in that same order.
     */
    public PickUsernameLambda(ImmutableList list, Function1 function1, Function1 function12, Modifier modifier, int i) {
        this.variant = 1;
        this.target = list;
        this.onDone = function1;
        this.sharedViewModel = function12;
        this.onAction = modifier;
        this.changedFlags = i;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                PickUsernameViaBeeperServicesDestination pickUsernameViaBeeperServicesDestination = (PickUsernameViaBeeperServicesDestination) this.target;
                SharedViewModel sharedViewModel = (SharedViewModel) this.sharedViewModel;
                Function0 actionCallback = (Function0) this.onAction;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Adds bit 0 to the stored flags, so changedFlags 6 gives 6 | 1 = 7 before
                // updateChangedFlags. The Integer argument is unboxed only as a type check.
                int i = StringResources.updateChangedFlags(this.changedFlags | 1);
                PickUsernameDestinationKt.PickUsernameViaBeeperServicesRoute(pickUsernameViaBeeperServicesDestination, sharedViewModel, actionCallback, this.onDone, composer, i);
                return Unit.INSTANCE;
            default:
                ImmutableList immutableList = (ImmutableList) this.target;
                Function1 function1 = (Function1) this.sharedViewModel;
                Modifier modifier = (Modifier) this.onAction;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = StringResources.updateChangedFlags(this.changedFlags | 1);
                // this.onDone is passed second and the value from sharedViewModel third, matching
                // the constructor's function1, function12 order.
                ReactionsBarKt.ReactionsBar(immutableList, this.onDone, function1, modifier, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
