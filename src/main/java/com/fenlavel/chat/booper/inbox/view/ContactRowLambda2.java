/*
 * Captures one ContactRowKt.ContactRowContent call: four ComposableLambdaImpl slots, two booleans,
 * a Modifier and two ints, replayed from invoke with the cast Composer. Unlike siblings that pass
 * a fixed value, this class passes ag.m_2.Z(changed | 1) and forwards defaults unchanged.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ContactRowLambda2 implements kotlin.jvm.functions.Function2 {
    public final ComposableLambdaImpl leadingContent;
    public final ComposableLambdaImpl headlineContent;
    public final ComposableLambdaImpl supportingContent;
    public final ComposableLambdaImpl trailingContent;
    public final boolean enabled;
    public final Modifier modifier;
    public final boolean selected;
    /**
     * OR-ed with 1 before use, so bit 0 is always set: a value of 4 becomes 5, and 5 stays 5.
     */
    public final int changed;
    public final int defaults;

    public ContactRowLambda2(ComposableLambdaImpl leadingContent, ComposableLambdaImpl headlineContent, ComposableLambdaImpl supportingContent, ComposableLambdaImpl trailingContent, boolean enabled, Modifier modifier, boolean selected, int changed, int defaults) {
        this.leadingContent = leadingContent;
        this.headlineContent = headlineContent;
        this.supportingContent = supportingContent;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.modifier = modifier;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The four content slots share one type, so the order leading, headline, supporting,
        // trailing is not checked by the compiler. The same holds for the booleans enabled and
        // selected.
        ContactRowKt.ContactRowContent(this.leadingContent, this.headlineContent, this.supportingContent, this.trailingContent, this.enabled, this.modifier, this.selected, composer, ag.m_2.Z(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
