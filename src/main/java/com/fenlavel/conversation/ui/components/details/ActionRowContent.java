/*
 * Stores a label, an enabled flag, two callbacks and a flags int so that
 * LeaveChatDialogKt.LeaveChatDialog can be called later through the two-argument Function2
 * interface, with the caller supplying only the Composer.
 */
package com.fenlavel.conversation.ui.components.details;

import app.media.util.StringResources;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ActionRowContent implements Function2 {
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changedFlags;

    public ActionRowContent(String str, boolean z10, Function0 actionCallback, Function0 actionCallback2, int i) {
        this.label = str;
        this.enabled = z10;
        this.onClick = actionCallback;
        this.onLongClick = actionCallback2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is always set before the flags go through StringResources.updateChangedFlags, so a
        // stored 4 is passed on as 5. The int argument only has to be a Number for the cast above;
        // its value is not used.
        LeaveChatDialogKt.LeaveChatDialog(this.label, this.enabled, this.onClick, this.onLongClick, composer, StringResources.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
