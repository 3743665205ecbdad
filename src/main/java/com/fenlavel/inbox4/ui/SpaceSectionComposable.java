/*
 * Re-invokes SpaceSectionKt.SpaceSection with the captured layout value, label space and two
 * callbacks. It also passes the current Composer and flags derived from the stored translationY1
 * int.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.inbox4.viewmodel.InboxSpace;

public final class SpaceSectionComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $index;
    public final InboxSpace.LabelSpace $onClick;
    public final kotlin.jvm.functions.Function2 $onDismiss;
    public final androidx.compose.foundation.layout.h0_2 $primarySpace;
    public final int $translationY1;

    /**
     * Arguments are forwarded to SpaceSection in the same order they are taken here, with the int
     * used only for the flags.
     */
    public SpaceSectionComposable(androidx.compose.foundation.layout.h0_2 primarySpace, InboxSpace.LabelSpace onClick, kotlin.jvm.functions.Function0 index, kotlin.jvm.functions.Function2 onDismiss, int translationY1) {
        this.$primarySpace = primarySpace;
        this.$onClick = onClick;
        this.$index = index;
        this.$onDismiss = onDismiss;
        this.$translationY1 = translationY1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The stored int has its low bit set first. For example, 8 becomes 9, while 9 stays 9.
        int updateChangedFlags = ag.m_2.Z(this.$translationY1 | 1);
        SpaceSectionKt.SpaceSection(this.$primarySpace, this.$onClick, this.$index, this.$onDismiss, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
