/*
 * A placement callback that takes a Placeable.PlacementScope, sets its c flag, and calls q(scope,
 * reverseLayout) on every g0_2 in the pre list and then on every g0_2 in the post list. It then
 * clears the flag and reads the MutableState.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class e0_2 implements kotlin.jvm.functions.Function1 {
    public final MutableState c;
    public final ArrayList d;
    public final List f;
    public final boolean g;

    public e0_2(MutableState state, ArrayList preItems, List postItems, boolean reverseLayout) {
        this.c = state;
        this.d = preItems;
        this.f = postItems;
        this.g = reverseLayout;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
        // flag stays set while the items below are placed
        scope.c = true;
        ArrayList preItems = this.d;
        boolean reverseLayout = this.g;
        int i = 0;
        int size = preItems.size();
        // Pre items are handled before post items, each in list order, and an empty list runs no
        // calls. Each size is read once before its loop, so neither list may change while it is
        // being walked.
        while (i < size) {
            Object item = preItems.get(i);
            i++;
            ((g0_2) item).q(scope, reverseLayout);
        }
        List postItems = this.f;
        int size2 = postItems.size();
        for (int i2 = 0; i2 < size2; i2++) {
            ((g0_2) postItems.get(i2)).q(scope, reverseLayout);
        }
        Unit unit = Unit.INSTANCE;
        scope.c = false;
        // read so that placement observes this state
        this.c.getValue();
        return Unit.INSTANCE;
    }
}
