/*
 * Two composable calls share one Function2 class, chosen by the last constructor argument. Kind 0
 * treats first and second as Strings and calls SignalBusStressScreenKt.ChangeSummary. Any other
 * kind treats them as a SpaceRow and a Modifier and calls PinnedItemsKt.ItemLabel. Both branches
 * pass the stored long id.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.inbox.model.SpaceRow;

import com.fenlavel.inbox4.ui.components.PinnedItemsKt;

import kotlin.Unit;

public final class StressTestContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final long id;
    public final Object second;

    public StressTestContent(Object obj, long j, Object obj2, int i, int i3) {
        // Taken from the last argument, not the fourth.
        this.kind = i3;
        this.first = obj;
        this.id = j;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects ChangeSummary; for example, kind 1 or 2 both reach ItemLabel, and the
        // casts there throw ClassCastException if first and second are not a SpaceRow and a
        // Modifier.
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                String str2 = (String) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ChangeSummary takes the flags first and the two Strings last, the reverse of the
                // usual argument layout.
                SignalBusStressScreenKt.ChangeSummary(ag.m_2.Z(7), this.id, composer, str, str2);
                return Unit.INSTANCE;
            default:
                SpaceRow spaceRow = (SpaceRow) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The id sits between the SpaceRow and the Modifier, and the flags are fixed by
                // ag.m_2.Z(1).
                PinnedItemsKt.ItemLabel(spaceRow, this.id, modifier, composer2, ag.m_2.Z(1));
                return Unit.INSTANCE;
        }
    }
}
