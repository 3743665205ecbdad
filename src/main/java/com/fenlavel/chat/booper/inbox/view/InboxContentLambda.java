/*
 * Packs the arguments of one filter tile so that calling invoke with a Composer recomposes it.
 * These are the label and description strings, the selected, enabled and expanded flags, the
 * onClick, onLongClick and onDismiss callbacks, a Modifier and a content lambda.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Replays ChatListFiltersRowKtKt.filterTile with the captured values in constructor order.
 * obj2 is ignored and a fixed value from ag.m_2.Z is passed, so incoming flags never reach the
 * call.
 */
public final class InboxContentLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final boolean selected;
    public final String description;
    public final boolean enabled;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final Modifier modifier;
    /**
     * Stored as ComposableLambdaImpl and cast to Function2 when it is passed in invoke.
     */
    public final ComposableLambdaImpl content;

    public InboxContentLambda(String label, boolean selected, String description, boolean enabled, boolean expanded, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, ComposableLambdaImpl content, int changed) {
        this.label = label;
        this.selected = selected;
        this.description = description;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The three Function0 callbacks share one type, as do the three booleans selected, enabled
        // and expanded. A swap within either group compiles silently, so positions must match the
        // filterTile parameter order.
        ChatListFiltersRowKtKt.filterTile(this.label, this.selected, this.description, this.enabled, this.expanded, this.onClick, this.onLongClick, this.onDismiss, this.modifier, (kotlin.jvm.functions.Function2) this.content, composer, ag.m_2.Z(905969665));
        return Unit.INSTANCE;
    }
}
