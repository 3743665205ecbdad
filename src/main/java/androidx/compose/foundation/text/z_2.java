/*
 * Runs one of several zero-argument actions built from two captured objects, chosen by kind. The
 * actions are: clearing a value and closing a flag, showing a toast before re-requesting a code,
 * passing an AvatarType to a callback, or running a callback followed by haptic feedback. Kinds 1
 * to 3 throw IllegalArgumentException.
 */
package androidx.compose.foundation.text;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;


import com.fenlavel.android.R;
import com.fenlavel.avatars.AvatarType;
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel;

import app.ui.design.HapticFeedback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class z_2 implements Function0 {
    /**
     * Picks the action. Kinds 4, 5 and 6 have their own branches, 1 to 3 throw, and any other
     * value runs the callback-plus-haptic branch.
     */
    public final int c;
    public final Object d;
    public final Object f;

    public z_2(Object first, int kind, Object second) {
        c = kind;
        d = first;
        f = second;
    }

    @Override
    public final Object invoke() {
        switch (this.c) {
            // Kinds 1, 2 and 3 reach no action and throw instead.
            case 1:
            case 2:
            case 3:
                throw new IllegalArgumentException("z_2: cases 1, 2, 3 are built by nothing (z_2Unbuilt.java)");
            case 4:
                {
                    Function1 function1 = (Function1) this.d;
                    MutableState mutableState = (MutableState) this.f;
                    // The empty string is passed to function1 first, and only then is the state
                    // set to false, so that order is preserved.
                    function1.invoke("");
                    mutableState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Context context = (Context) this.d;
                    GetStartedScreenViewModel getStartedScreenViewModel = (GetStartedScreenViewModel) this.f;
                    // The toast uses duration 0, which is Toast.LENGTH_SHORT, and is shown before
                    // requestCodeAgain runs.
                    Toast.makeText(context, R.string.onboarding_toast_check_mail_for_code, 0).show();
                    getStartedScreenViewModel.requestCodeAgain();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ((Function1) this.d).invoke((AvatarType) this.f);
                    // Kind 6 casts f to AvatarType before passing it on, so a value of any other
                    // type throws ClassCastException there.
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Kind 0, kinds above 6 and negative kinds all land here. The callback runs
                    // first, then HapticFeedback.perform.
                    Function0 actionCallback = (Function0) this.d;
                    HapticFeedback hapticFeedback = (HapticFeedback) this.f;
                    actionCallback.invoke();
                    hapticFeedback.perform();
                    return Unit.INSTANCE;
                }
        }
    }
}
