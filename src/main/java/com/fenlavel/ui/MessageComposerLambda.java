/*
 * Composable body that remembers a StickerPack click action built from two callbacks, a flag and a
 * Context. It passes that action to d1_2.a together with a slot lambda that shows the captured
 * label. The remembered action is rebuilt only when one of its four inputs changed, or when
 * nothing is stored in the slot yet.
 */
package com.fenlavel.ui;

import android.content.Context;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.k_2;

import com.fenlavel.conversation.ui.components.messagecomposer.ComposableSlotLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MessageComposerLambda implements Function2 {
    public final Function0 firstAction;
    public final boolean flag;
    public final Function0 secondAction;
    public final Context context;
    public final String label;

    public MessageComposerLambda(Function0 firstAction, boolean flag, Function0 secondAction, Context context, String label) {
        this.firstAction = firstAction;
        this.flag = flag;
        this.secondAction = secondAction;
        this.context = context;
        this.label = label;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // If the low two bits are 2, as in a mask of 2, parametersChanged is false. A false result
        // from shouldExecute skips the whole group, including the remembered slot.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Function0 actionCallback = this.firstAction;
            // Each composer.changed call compares its input with the value stored on the last pass
            // and records the new one. All four checks therefore run on every pass, in this order,
            // and the non-short-circuit | keeps a true result from skipping the later ones.
            boolean firstChanged = composer.changed(actionCallback);
            boolean z = this.flag;
            boolean flagChanged = firstChanged | composer.changed(z);
            Function0 actionCallback2 = this.secondAction;
            boolean secondChanged = flagChanged | composer.changed(actionCallback2);
            Context context = this.context;
            // The Context is compared by instance through changedInstance, while the callbacks and
            // flag go through changed.
            boolean anyChanged = secondChanged | composer.changedInstance(context);
            Object remembered = composer.rememberedValue();
            // Composer.Companion.getEmpty() means no value is stored yet, so the first executed
            // pass always builds the action.
            if (anyChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new StickerPack(actionCallback, z, actionCallback2, context);
                composer.updateRememberedValue(remembered);
            }
            // The label goes into a ComposableSlotLambda, wrapped by k_2.c under a fixed key. The
            // remembered value is cast to Function0 and becomes the first argument of d1_2.a.
            d1_2.a((Function0) remembered, null, false, null, null, null, null, null, k_2.c(360248600, new ComposableSlotLambda(this.label, 2), composer), composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
