/*
 * Turns a two-float callback into coroutine work. Each call launches
 * ScrollableNode$setScrollSemanticsActions$1$1 with both values in the node's coroutine scope.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function2;

public final class ScrollSemanticsActionHandler implements Function2 {
    public final ScrollableNode node;

    public ScrollSemanticsActionHandler(ScrollableNode scrollableNode) {
        this.node = scrollableNode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        kotlinx.coroutines.n1_2.l(this.node.getCoroutineScope(), null, null, new ScrollableNode$setScrollSemanticsActions$1$1(this.node, floatValue, floatValue2, null), 3);
        // The call returns true at once, without waiting for the launched work to run or finish.
        return Boolean.TRUE;
    }
}
