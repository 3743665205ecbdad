/*
 * Bundles the eleven values of one ConfirmDialogsKt.ConfirmationDialog call plus a changed mask,
 * and on each invoke calls ConfirmationDialog with them and the supplied Composer. The Integer
 * given to invoke is unboxed and then ignored. The masks sent on are derived only from the stored
 * changed value and two fixed zeros.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.media.util.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ListItemContent implements Function2 {
    public final boolean isEnabled;
    public final Modifier modifier;
    public final String title;
    public final Function0 onClick;
    public final boolean isSelected;
    public final String subtitle;
    public final Function0 onLongClick;
    public final boolean showDivider;
    public final Function0 trailing;
    public final PaddingValues padding;
    public final ComposableLambdaImpl content;
    public final int changed;

    /**
     * Values are kept by reference in the order given. title and subtitle may be null, since
     * nothing here checks them, and they pass straight through.
     */
    public ListItemContent(boolean isEnabled, Modifier modifier, String title, Function0 onClick, boolean isSelected, String subtitle, Function0 onLongClick, boolean showDivider, Function0 trailing, PaddingValues padding, ComposableLambdaImpl content, int changed) {
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.title = title;
        this.onClick = onClick;
        this.isSelected = isSelected;
        this.subtitle = subtitle;
        this.onLongClick = onLongClick;
        this.showDivider = showDivider;
        this.trailing = trailing;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR with 1 sets the lowest bit before m_2.Z. For example, a stored 8 goes in as 9.
        int updateChangedFlags = m_2.Z(this.changed | 1);
        // content is held as a ComposableLambdaImpl but is cast to Function2 for the parameter
        // slot that takes it. The two literal zeros after the reworked mask are fixed and do not
        // come from any field.
        ConfirmDialogsKt.ConfirmationDialog(this.isEnabled, this.modifier, this.title, this.onClick, this.isSelected, this.subtitle, this.onLongClick, this.showDivider, this.trailing, this.padding, (Function2) this.content, composer, updateChangedFlags, 0, 0);
        return Unit.INSTANCE;
    }
}
