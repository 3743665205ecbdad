/*
 * Renders one of two list rows, chosen by constructor. Variant 0 renders TwoActionRow with two
 * callbacks and an enabled flag. Variant 1 renders InboxPreviewItem with a modifier, an inbox
 * preview and an enabled flag. The modifier and icon fields are typed as Object and are cast back
 * in invoke, so their contents must match the variant.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ListItemContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final boolean enabled;
    public final Object modifier;
    public final Object icon;
    public final int flags;
    public final int extraFlags;

    public ListItemContentLambda(int i, int i2, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, boolean z) {
        // Variant 0 stores the first callback in modifier and the second in icon. invoke passes
        // them to TwoActionRow in that order.
        this.variant = 0;
        this.enabled = z;
        this.modifier = actionCallback;
        this.icon = actionCallback2;
        this.flags = i;
        this.extraFlags = i2;
    }

    public ListItemContentLambda(Modifier modifier, app.inbox.InboxPreview inboxPreview, boolean z, int i, int i2) {
        this.variant = 1;
        this.modifier = modifier;
        this.icon = inboxPreview;
        this.enabled = z;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // flags | 1 sets bit 0 before updateChangedFlags is applied; for example, flags 4
                // becomes 5. extraFlags is passed unchanged.
                TwoActionRowKt.TwoActionRow(app.media.util.StringResources.updateChangedFlags(this.flags | 1), this.extraFlags, (Composer) obj, (kotlin.jvm.functions.Function0) this.modifier, (kotlin.jvm.functions.Function0) this.icon, this.enabled);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Variant 1 applies the same flags | 1 adjustment, but the composer comes before
                // the flags in the argument list.
                com.fenlavel.compose.listitems.InboxPreviewWrapper.InboxPreviewItem((Modifier) this.modifier, (app.inbox.InboxPreview) this.icon, this.enabled, (Composer) obj, app.media.util.StringResources.updateChangedFlags(this.flags | 1), this.extraFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
