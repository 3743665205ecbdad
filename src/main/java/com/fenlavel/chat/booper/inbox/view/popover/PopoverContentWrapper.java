/*
 * Captures the arguments for the subscription popover content, which are an id, flags, two
 * callbacks and an expanded flag. It replays them into SubscriptionPopovers.PopoverContent each
 * time it is invoked with a Composer.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PopoverContentWrapper implements Function2 {
    public final int id;
    public final boolean expanded;
    public final Function0 header;
    public final Function0 footer;
    public final int flags;

    /**
     * The constructor takes flags second and expanded last. PopoverContent also receives expanded
     * last, after the two callbacks, and flags second.
     */
    public PopoverContentWrapper(int i, int i2, Function0 actionCallback, Function0 actionCallback2, boolean z) {
        this.id = i;
        this.expanded = z;
        this.header = actionCallback;
        this.footer = actionCallback2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before the stored flags pass through updateChangedFlags2, so stored
        // flags of 4 are sent as 5.
        int updateChangedFlags2 = StringResources.updateChangedFlags2(this.flags | 1);
        SubscriptionPopovers.PopoverContent(this.id, updateChangedFlags2, composer, this.header, this.footer, this.expanded);
        return Unit.INSTANCE;
    }
}
