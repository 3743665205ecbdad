/*
 * Picks one of two label strings from mode and flag and passes it to li.b. In each branch it first
 * asks the composer whether the group must run, and calls skipToGroupEnd when it need not.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;

import com.fenlavel.android.R;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Mode 0 shows the start/stop backfill label; any other mode shows the image pack name helper text.
 */
public final class BackfillLabelLambda implements Function2 {
    public final int mode;
    /**
     * In mode 0, true selects the Stop wording; in any other mode, true selects the required-name
     * helper resource instead of the plain helper.
     */
    public final boolean flag;

    public BackfillLabelLambda(boolean z, int mode) {
        this.mode = mode;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (this.mode == 0) {
            Composer composer = (Composer) obj;
            int changed = ((Number) obj2).intValue();
            // When the low two bits of changed equal 2, no parameter is reported changed and
            // shouldExecute can return false, so the group is skipped; changed values of 0, 1 or 3
            // pass true.
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            li.b(this.flag ? "Stop backfill in all rooms" : "Start backfill in all rooms", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            return Unit.INSTANCE;
        }
        Composer composer2 = (Composer) obj;
        int changed2 = ((Number) obj2).intValue();
        if (!composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
            composer2.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Unlike the literal text in mode 0, this text is a string resource looked up through the
        // composer.
        li.b(ag.m_2.U(composer2, this.flag ? R.string.image_pack_name_required_helper : R.string.image_pack_name_helper), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
        return Unit.INSTANCE;
    }
}
