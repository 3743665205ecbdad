/*
 * Stores a modifier, text styles, an enabled flag, an alignment, a content lambda, five callbacks
 * and a divider flag, and replays ReactionsLayout with them. invoke passes them all by position,
 * together with the Composer, a flags word rebuilt from changedFlags with bit 0 set, and
 * defaultFlags unchanged. The Integer argument is unboxed and its value dropped.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableList;
import app.media.util.StringResources;

import kotlin.Unit;

public final class ReactionBarComposable implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final ImmutableList textStyles;
    public final boolean enabled;
    /**
     * Has the a_2 type and fills the fourth position, between enabled and content.
     */
    public final androidx.compose.ui.f_2.a_2 alignment;
    /**
     * Two-argument content lambda given to ReactionsLayout; it is not called here.
     */
    public final kotlin.jvm.functions.Function2 content;
    /**
     * Three Function1 callbacks of one type follow in the order select, dismiss, long press, and
     * only their position tells them apart.
     */
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function1 onLongPress;
    /**
     * Two Function0 callbacks, open then close, also bound by position.
     */
    public final kotlin.jvm.functions.Function0 onOpen;
    public final kotlin.jvm.functions.Function0 onClose;
    public final boolean showDivider;
    public final int changedFlags;
    public final int defaultFlags;

    public ReactionBarComposable(final Modifier modifier, final ImmutableList textStyles, final boolean enabled, final androidx.compose.ui.f_2.a_2 alignment, final kotlin.jvm.functions.Function2 content, final kotlin.jvm.functions.Function1 onSelect, final kotlin.jvm.functions.Function1 onDismiss, final kotlin.jvm.functions.Function1 onLongPress, final kotlin.jvm.functions.Function0 onOpen, final kotlin.jvm.functions.Function0 onClose, final boolean showDivider, final int changedFlags, final int defaultFlags) {
        this.modifier = modifier;
        this.textStyles = textStyles;
        this.enabled = enabled;
        this.alignment = alignment;
        this.content = content;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onLongPress = onLongPress;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.showDivider = showDivider;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Example: a changedFlags of 16 becomes 17. The bit is set on a local value, so the field
        // still holds 16 at the next invoke.
        final int updateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 0x1);
        final Modifier modifier = this.modifier;
        final ImmutableList textStyles = this.textStyles;
        final boolean enabled = this.enabled;
        final androidx.compose.ui.f_2.a_2 alignment = this.alignment;
        final kotlin.jvm.functions.Function2 content = this.content;
        final kotlin.jvm.functions.Function1 onSelect = this.onSelect;
        final kotlin.jvm.functions.Function1 onDismiss = this.onDismiss;
        final kotlin.jvm.functions.Function1 onLongPress = this.onLongPress;
        final kotlin.jvm.functions.Function0 onOpen = this.onOpen;
        final kotlin.jvm.functions.Function0 onClose = this.onClose;
        final boolean showDivider = this.showDivider;
        // enabled and showDivider are both booleans, at the third and eleventh positions; keep
        // them there when editing the argument list.
        ReactionOverlays.ReactionsLayout(modifier, textStyles, enabled, alignment, content, onSelect, onDismiss, onLongPress, onOpen, onClose, showDivider, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

}
