/*
 * Bundles three composable bodies in one class, chosen by kind. Kind 0 shows value as a Caption,
 * kind 1 shows value as a title through titleWithOptionalSwitch, and any other kind treats value
 * as a callback, passing a remembered wrapper of it and a ReadStateLambda built from enabled to
 * r9_2.b. Kind 0 ignores the Integer argument, while the other branches use its low bits to decide
 * whether to run or skip.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.inbox.view.InvokeDelegate;
import com.fenlavel.chat.booper.inbox.view.ReadStateLambda;
import com.fenlavel.datastore.BeeperPrefComposableKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

public final class ListItemSwitchLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Holds a String for kinds 0 and 1 and a Function0 otherwise; the type is only checked by the
     * cast inside invoke.
     */
    public final Object value;

    /**
     * Fixes kind at 0, so this instance always renders Caption with the title.
     */
    public ListItemSwitchLambda(String title, int unused, boolean enabled) {
        this.kind = 0;
        this.value = title;
        this.enabled = enabled;
    }

    @Override // io.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // A fixed mask of 7 is used instead of changedArg or a stored mask.
                int changedFlags = StringResources.updateChangedFlags(7);
                InboxItemLayoutKt.Caption((String) this.value, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                String title = (String) this.value;
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                // runs the body unless the composer may skip this group
                if (composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
                    // For example, changedValue 2 gives (false, 0) as the shouldExecute arguments
                    // and changedValue 3 gives (true, 1).
                    BeeperPrefComposableKt.titleWithOptionalSwitch(title, this.enabled, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function0 actionCallback = (Function0) this.value;
                Composer composer = (Composer) composerArg;
                int changedValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((changedValue & 3) != 2, changedValue & 1)) {
                    boolean keyChanged = composer.changed(actionCallback);
                    Object remembered = composer.rememberedValue();
                    // A new InvokeDelegate is made only when the callback differs from the one
                    // seen in the last composition or nothing is remembered yet; otherwise the
                    // stored wrapper is reused.
                    if (keyChanged || remembered == Composer.Companion.Empty) {
                        remembered = new InvokeDelegate(actionCallback);
                        composer.updateRememberedValue(remembered);
                    }
                    r9_2.b((Function0) remembered, r2_2.j(SizeKt.o(Modifier.Companion, 48), 1, 0.0f, 0.0f, 0.0f, 14), false, null, null, k_2.c(1700705950, new ReadStateLambda(this.enabled, 0), composer), composer, 1572912, 60);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Any kind other than 0 or 1, such as 2 or -1, reaches the default branch.
     */
    public ListItemSwitchLambda(int kind, Object value, boolean enabled) {
        this.kind = kind;
        this.value = value;
        this.enabled = enabled;
    }
}
