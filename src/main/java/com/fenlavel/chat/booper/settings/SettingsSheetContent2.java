/*
 * Composable body that builds the colors from containerColor and passes three wrapped composable
 * slots to androidx.compose.material3.j0_2.g. The first slot holds the stored content, the second
 * a button area built from onDismiss, onConfirm and visibleState, and the third the stored
 * bodyContent. When the composer lets the body skip, nothing is rebuilt and skipToGroupEnd is
 * called.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.ik_2;
import androidx.compose.material3.jk_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SettingsSheetContent2 implements kotlin.jvm.functions.Function2 {
    public final long containerColor;
    public final ComposableLambdaImpl content;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final app.ui.design.HapticFeedback onConfirm;
    public final androidx.compose.runtime.MutableState visibleState;
    public final kotlin.jvm.functions.Function2 bodyContent;

    public SettingsSheetContent2(long containerColor, ComposableLambdaImpl content, kotlin.jvm.functions.Function0 onDismiss, app.ui.design.HapticFeedback onConfirm, androidx.compose.runtime.MutableState visibleState, kotlin.jvm.functions.Function2 bodyContent) {
        this.containerColor = containerColor;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.visibleState = visibleState;
        this.bodyContent = bodyContent;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        int changed = (Integer) changedValue;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Only containerColor comes from this object; the other color arguments are passed as
            // 0L.
            ik_2 colors = jk_2.d(containerColor, 0L, 0L, 0L, composer, 62);
            // Each slot lambda is passed to k_2.c with its own fixed integer key and the composer.
            // The second slot is the only one that receives the dismiss, confirm and visibility
            // values.
            androidx.compose.material3.j0_2.g(androidx.compose.runtime.internal.k_2.c(1323836221, new ComposableLambdaWrapper(content, 0), composer),
                    null, androidx.compose.runtime.internal.k_2.c(-26573889, new ComposableButtonContent(onDismiss, onConfirm, visibleState), composer),
                    androidx.compose.runtime.internal.k_2.c(120740264,
                    new androidx.compose.foundation.text.selection.g2_2(bodyContent, 1), composer), 0.0F, null, colors, null, composer, 3462,
                    434);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
