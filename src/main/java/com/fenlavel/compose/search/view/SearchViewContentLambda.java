package com.fenlavel.compose.search.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.inbox4.ui.components.InboxComponents2;

import kotlin.Unit;

/**
 * Six render targets share this class, chosen by $kind. The three Object fields hold different
 * types per kind, so each constructor must fill them in the order its case casts them.
 */
public final class SearchViewContentLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable this shared lambda class renders.
    public final int $kind;
    public final Object $modifier;
    public final Object $onClick;
    public final Object $onBack;

    /**
     * first goes to $onClick, second to $onBack and third to $modifier. Kinds 0, 1, 3 and 4 depend
     * on this mapping.
     */
    public SearchViewContentLambda(Object first, Object second, Object third, int $$changed, int kind) {
        this.$kind = kind;
        this.$onClick = first;
        this.$onBack = second;
        this.$modifier = third;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A field of the wrong type fails with ClassCastException at the cast, not at
        // construction.
        switch (this.$kind) {
            // Case 3 ignores changedArg and passes the fixed flag constant 385.
            case 3: {
                Composer composer = (Composer) composerArg;
                InboxComponents2.ActionButtons(
                    (kotlin.jvm.functions.Function0) this.$onClick,
                    (kotlin.jvm.functions.Function0) this.$onBack,
                    (Modifier) this.$modifier,
                    composer,
                    ag.m_2.Z(385)
                );
                return Unit.INSTANCE;
            }
            default:
                // Kinds 0-2 and 4 and the default kind are in SearchViewContentLambdaUnbuilt.java
                // (not built).
                throw new IllegalStateException("SearchViewContentLambda kind " + $kind + " is in SearchViewContentLambdaUnbuilt.java (not built)");
        }
    }

}
