/*
 * Given a Composer, calls SigningInRoute with the captured shared view model and the back and done
 * callbacks.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class SigningInScreenLambda implements Function2 {
    public final SharedViewModel sharedViewModel;
    public final Function0 onBack;
    public final Function1 onDone;

    /**
     * The changed argument is accepted but not kept.
     */
    public SigningInScreenLambda(SharedViewModel sharedViewModel, Function0 onBack, Function1 onDone, int changed) {
        this.sharedViewModel = sharedViewModel;
        this.onBack = onBack;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags are the constant 1, independent of any captured value. The second invoke
        // argument is ignored.
        int $changed = StringResources.updateChangedFlags(1);
        SigningInDestinationKt.SigningInRoute(sharedViewModel, onBack, onDone, composer, $changed);
        return Unit.INSTANCE;
    }
}
