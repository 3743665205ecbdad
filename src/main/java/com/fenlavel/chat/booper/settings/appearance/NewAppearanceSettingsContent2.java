/*
 * Forwards nine captured values to BackgroundImageSettings with the given composer: title, enabled
 * flag, item list, checked flag, duration in milliseconds, shape and three callbacks. The
 * callbacks are handed over as they are, so what runs on dismiss, select or change is decided by
 * whoever built this object. Nothing is recomputed between calls, and every invoke passes the same
 * values.
 */
package com.fenlavel.chat.booper.settings.appearance;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class NewAppearanceSettingsContent2 implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final boolean enabled;
    /**
     * The list is held by reference, so later changes its owner makes to it are seen by the next
     * invoke.
     */
    public final List items;
    public final boolean checked;
    public final long durationMillis;
    public final androidx.compose.foundation.shape.RoundedCornerShape shape;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onChange;

    public NewAppearanceSettingsContent2(final String title, final boolean enabled, final List items, final boolean checked, final long durationMillis, final androidx.compose.foundation.shape.RoundedCornerShape shape, final kotlin.jvm.functions.Function0 onDismiss, final kotlin.jvm.functions.Function1 onSelect, final kotlin.jvm.functions.Function1 onChange, final int n) {
        this.title = title;
        this.enabled = enabled;
        this.items = items;
        this.checked = checked;
        this.durationMillis = durationMillis;
        this.shape = shape;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // changed is fixed at ag.m_2.Z(1) and does not depend on the Integer argument.
        final int changed = ag.m_2.Z(0x1);
        NewAppearanceSettingsScreenKt.BackgroundImageSettings(this.title, this.enabled, this.items, this.checked, this.durationMillis, this.shape, this.onDismiss, this.onSelect, this.onChange, composer, changed);
        return Unit.INSTANCE;
    }
}
