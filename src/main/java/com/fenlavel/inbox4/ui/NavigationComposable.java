/*
 * Composable callback that re-invokes a screen with the same EditLabelArgs. Variant 0 calls
 * EditLabelDetailsScreen, and any other variant calls LabelScreensKt.LabelContent. Each call gets
 * the current Composer and flags built from the constant 1.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs;

public final class NavigationComposable implements kotlin.jvm.functions.Function2 {
    public final int $variant;
    public final EditLabelArgs $navigation;

    /**
     * Only variant decides which screen is called. Any value other than 0 selects LabelContent.
     */
    public NavigationComposable(EditLabelArgs navigation, int flags, int variant) {
        this.$variant = variant;
        this.$navigation = navigation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Built from the constant 1 rather than from the incoming int.
                int updateChangedFlags = ag.m_2.Z(1);
                EditLabelDetailsScreenKt.EditLabelDetailsScreen(this.$navigation, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                int updateChangedFlags2 = ag.m_2.Z(1);
                LabelScreensKt.LabelContent(this.$navigation, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
