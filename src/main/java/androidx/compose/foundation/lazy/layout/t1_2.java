/*
 * Scroll-to-index semantics action. It checks the index against the item count from the node's
 * item provider, launches a coroutine on the node's scope with the node and the index, and returns
 * true.
 */
package androidx.compose.foundation.lazy.layout;

import app.media.BuilderUtils;

public final class t1_2 implements kotlin.jvm.functions.Function1 {

    public final LazyLayoutSemanticsModifierNode node;

    public t1_2(final LazyLayoutSemanticsModifierNode node) {
        this.node = node;
    }

    @Override
    public final Object invoke(final Object obj) {
        final int intValue = (Integer) obj;
        final LazyLayoutSemanticsModifierNode node = this.node;
        final l0_2 itemProvider = (l0_2) node.c.invoke();
        // For example, index 5 with 3 items yields the message "Can't scroll to index 5, it is out
        // of bounds [0, 3)".
        if (intValue < 0 || intValue >= itemProvider.a()) {
            final StringBuilder message = BuilderUtils.builderOf("Can't scroll to index ", intValue, ", it is out of bounds [0, ");
            message.append(itemProvider.a());
            message.append(')');
            y0.c_2.a(message.toString());
        }
        kotlinx.coroutines.n1_2.l(node.getCoroutineScope(), null, null, new LazyLayoutSemanticsModifierNode$updateCachedSemanticsValues$3$2(node, intValue, null), 3);
        return Boolean.TRUE;
    }
}
