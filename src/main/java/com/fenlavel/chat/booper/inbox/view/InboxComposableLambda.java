/*
 * Holds four composable slot lambdas and, when invoked with a Composer, hands them to
 * ContentLayout.INSTANCE.TwoColumnContent in the order header, body, footer, trailing.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;

public final class InboxComposableLambda implements kotlin.jvm.functions.Function2 {
    public final ComposableLambdaImpl $body;
    public final ComposableLambdaImpl $footer;
    public final ComposableLambdaImpl $header;
    public final ComposableLambdaImpl $trailing;

    /**
     * The constructor order fixes the slots: the first argument is the header, then body, footer
     * and trailing, so swapping arguments would move content between slots.
     */
    public InboxComposableLambda(ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3, ComposableLambdaImpl composableLambdaImpl4, int i) {
        this.$header = composableLambdaImpl;
        this.$body = composableLambdaImpl2;
        this.$footer = composableLambdaImpl3;
        this.$trailing = composableLambdaImpl4;
    }

    @Override
    public final Object invoke(Object changed, Object it) {
        Composer composer = (Composer) changed;
        ((Integer) it).intValue();
        // The last argument is always ag.m_2.Z(3511), a fixed value that does not depend on the
        // incoming Integer.
        int Z = ag.m_2.Z(3511);
        ContentLayout.INSTANCE.TwoColumnContent((kotlin.jvm.functions.Function2) this.$header, (kotlin.jvm.functions.Function2) this.$body, (kotlin.jvm.functions.Function2) this.$footer, (kotlin.jvm.functions.Function2) this.$trailing, composer, Z);
        return Unit.INSTANCE;
    }
}
