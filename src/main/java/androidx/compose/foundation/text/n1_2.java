/*
 * Runs one of two callbacks, chosen by the kind in c. Kind 0 runs inside a placement scope: it
 * gets the layout modifier's current layout result and derives a rectangle for the cursor offset
 * with w2_2.a. The scroller position then updates from that rectangle along
 * Orientation.Horizontal, and the placeable is placed shifted by the negated scroller value. Any
 * other kind treats its argument as an item index, looks up that preview and its layout
 * coordinates, and sends a PreviewAction.Show to the view model with an alignment based on the
 * item's column. The int in d goes to the scroller in kind 0 and serves as the column count
 * otherwise.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.LayoutDirection;

import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel;
import com.fenlavel.inbox4.viewmodel.PreviewAction;

import app.inbox.InboxPreview;

import java.util.List;

public final class n1_2 implements kotlin.jvm.functions.Function1 {
    public final int c;
    public final Object f;
    public final Object g;
    public final Object n;
    public final int d;

    public n1_2(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.c = i2;
        this.f = obj;
        this.g = obj2;
        this.n = obj3;
        this.d = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.c;
        Object obj2 = this.f;
        Object obj3 = this.g;
        switch (i) {
            case 0:
                o1_2 layoutModifier = (o1_2) obj2;
                androidx.compose.ui.layout.q_2 measureScope = (androidx.compose.ui.layout.o0_2) obj3;
                androidx.compose.ui.layout.n1_2 placeable = (androidx.compose.ui.layout.n1_2) this.n;
                androidx.compose.ui.layout.n1_2.a_2 placementScope = (androidx.compose.ui.layout.n1_2.a_2) obj;
                int cursorOffset = layoutModifier.d;
                z2_2 scrollerPosition = layoutModifier.c;
                androidx.compose.ui.text.input.j0_2 transformedText = layoutModifier.f;
                e3_2 layoutResult = layoutModifier.g.invoke();
                // Besides the offset and the transformed text, w2_2.a gets whether the direction
                // is right-to-left and the placeable width c. A null layout result passes null in
                // place of its inner value.
                y1.d_2 cursorRect = w2_2.a(placementScope, cursorOffset, transformedText, layoutResult != null ? layoutResult.a : null, measureScope.getLayoutDirection() == LayoutDirection.Rtl, placeable.c);
                Orientation orientation = Orientation.Horizontal;
                int width = placeable.c;
                // The extra int from d and the same placeable width are passed along with the
                // rectangle. The scroller value read on the next line is the one left by this
                // call, so the order of these two steps matters.
                scrollerPosition.a(orientation, cursorRect, this.d, width);
                // The placeable is moved by the negated scroller value rounded to an int, so a
                // value of 12.6 places it at x = -13. The y position is always 0.
                androidx.compose.ui.layout.n1_2.a_2.y(placementScope, placeable, Math.round(-scrollerPosition.a.g()), 0);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.s3_2 itemsState = (androidx.compose.runtime.l1_2) obj2;
                androidx.compose.runtime.snapshots.v_2 coordinatesMap = (androidx.compose.runtime.snapshots.v_2) obj3;
                InboxPagerViewModel inboxPagerViewModel = (InboxPagerViewModel) this.n;
                Integer num = (Integer) obj;
                int index = num;
                InboxPreview inboxPreview = (InboxPreview) kotlin.collections.t_2.K0((List) itemsState.getValue(), index);
                kotlin.Unit result;
                // A null preview is logged together with its index and otherwise ignored, so no
                // action reaches the view model.
                if (inboxPreview == null) {
                    qs.a_2.a.c(af.l_2.e(index, "Ignore longpress on null inbox item "));
                    result = kotlin.Unit.INSTANCE;
                } else {
                    LayoutCoordinates coordinates = (LayoutCoordinates) coordinatesMap.get(num);
                    // When the map holds no coordinates for this index, nothing is sent, but the
                    // callback still returns Unit.
                    if (coordinates != null) {
                        long position = coordinates.X(0L);
                        int columns = this.d;
                        // The column is the index modulo the count in d, so d must not be zero.
                        // With 3 columns, index 5 gives column 2, the last column, and index 4
                        // gives column 1, a middle column. With a single column every index is
                        // column 0 and takes the first branch.
                        int column = index % columns;
                        int lastColumn = columns - 1;
                        // first column aligns to start, last column to end, others to center
                        androidx.compose.ui.f_2.a_2 alignment = column == 0 ? androidx.compose.ui.d_2.a_2.m : column == lastColumn ? androidx.compose.ui.d_2.a_2.o : androidx.compose.ui.d_2.a_2.n;
                        // The upper 32 bits of the packed long from coordinates.a() become the
                        // width value sent with the action.
                        width = (int) (coordinates.a() >> 32);
                        inboxPagerViewModel.onAction(new PreviewAction.Show(width, position, alignment, inboxPreview));
                    }
                    result = kotlin.Unit.INSTANCE;
                }
                return result;
        }
    }
}
