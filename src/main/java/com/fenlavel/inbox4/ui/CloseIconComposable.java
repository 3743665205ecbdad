/*
 * Composable callback with two variants, fixed by which constructor is used. The no-argument
 * constructor gives variant 0, which draws an icon from the archive_24px drawable labelled with
 * the action_close string. The int constructor gives variant 1, which calls
 * EditLabelDetailsScreenKt.EditLabelDetailsContent.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.v9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

public final class CloseIconComposable implements kotlin.jvm.functions.Function2 {
    public final int $variant;

    public CloseIconComposable() {
        // Variant 0 selects the icon-drawing branch of invoke.
        this.$variant = 0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$variant) {
            case 0:
                Composer c = (Composer) p1;
                int changed = (Integer) p2;
                // Drawing happens unless the low two bits of changed are exactly 2. For example,
                // changed 2 goes to the else branch, while changed 1 or 3 draws.
                if (c.s(changed & 1, (changed & 3) != 2)) {
                    v9_2.a(l2.b_2.a(com.fenlavel.android.R.drawable.archive_24px, c, 0), ag.m_2.U(c, com.fenlavel.android.R.string.action_close), null, ((o2_2) resultreceiver.Q(p2_2.a)).q, c, Painter.$stable, 4);
                } else {
                    resultreceiver.H();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                // The flags passed on are built from the constant 1 rather than from the incoming
                // int.
                EditLabelDetailsScreenKt.EditLabelDetailsContent(composer2, ag.m_2.Z(1));
                return kotlin.Unit.INSTANCE;
        }
    }

    // The argument only selects this variant; its value is not used.
    public CloseIconComposable(int marker) {
        this.$variant = 1;
    }
}
