/*
 * Stores the three content slots, click and long-click handlers, menu content, alpha and selection
 * flag of a contact row. When invoked with a Composer, it forwards them in the same order to
 * ContactRowKt.ContactRowLayout. The Integer argument is only cast, and the flags passed on come
 * from a fixed constant run through StringResources.updateChangedFlags.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.media.util.StringResources;

public final class ContactRowLambda implements Function2 {
    /**
     * Three slots of one type, passed on as leading, headline and trailing; swapping two compiles
     * but moves content to another place in the row.
     */
    public final ComposableLambdaImpl leadingContent, headlineContent, trailingContent;
    public final Function0 onClick, onLongClick;
    public final Function3 menuContent;
    /**
     * Passed through as given; no range is checked here.
     */
    public final float alpha;
    public final boolean selected;

    /**
     * The changed argument is not stored; invoke builds its flags without it.
     */
    public ContactRowLambda(ComposableLambdaImpl leadingContent, ComposableLambdaImpl headlineContent, ComposableLambdaImpl trailingContent, Function0 onClick, Function0 onLongClick, Function3 menuContent, float alpha, boolean selected, int changed) {
        this.leadingContent = leadingContent;
        this.headlineContent = headlineContent;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.menuContent = menuContent;
        this.alpha = alpha;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int flags = StringResources.updateChangedFlags(100887985);
        ContactRowKt.ContactRowLayout(leadingContent, headlineContent, trailingContent, onClick, onLongClick, menuContent, alpha, selected, composer, flags);
        return Unit.INSTANCE;
    }
}
