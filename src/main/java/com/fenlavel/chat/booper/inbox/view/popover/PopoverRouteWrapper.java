/*
 * A single Function2 class covers three composable calls, chosen by $classId. A value of 0 calls
 * PopoverActionsKt.PopoverButton with a Function0, 1 calls db_2.b with a String, and any other
 * value calls InboxRouteKt.InboxRoute with an InboxDestination. $argument must have the type its
 * case casts to.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.runtime.Composer;
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination;
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxRouteKt;
import com.google.android.gms.internal.mlkit_vision_label.db_2;
import app.media.util.StringResources;
import kotlin.Unit;

public final class PopoverRouteWrapper implements kotlin.jvm.functions.Function2 {
    public final int $classId;
    public final Object $argument;
    public final int $$changed;

    /**
     * The parameter order differs from the field order: the first int is the changed-flag word and
     * the second selects the case. new PopoverRouteWrapper(0, 2, destination) therefore goes to
     * InboxRoute.
     */
    public PopoverRouteWrapper(int i, int i2, Object obj) {
        this.$classId = i2;
        this.$argument = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A mismatched pair, such as classId 1 with an InboxDestination, throws ClassCastException
        // at the cast. Every case sets bit 0 on $$changed before updateChangedFlags.
        switch (this.$classId) {
            case 0:
                kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) this.$argument;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedInstance = StringResources.updateChangedFlags(this.$$changed | 1);
                PopoverActionsKt.PopoverButton(onClose, composer, changedInstance);
                return Unit.INSTANCE;
            case 1:
                String onBack = (String) this.$argument;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedInstance2 = StringResources.updateChangedFlags(this.$$changed | 1);
                db_2.b(onBack, composer2, changedInstance2);
                return Unit.INSTANCE;
            default:
                InboxDestination onBack2 = (InboxDestination) this.$argument;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedInstance3 = StringResources.updateChangedFlags(this.$$changed | 1);
                InboxRouteKt.InboxRoute(onBack2, composer3, changedInstance3);
                return Unit.INSTANCE;
        }
    }
}
