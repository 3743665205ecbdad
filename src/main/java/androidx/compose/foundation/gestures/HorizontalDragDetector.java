/*
 * Adapts a two-argument block into a one-argument callback. Each argument is cast to
 * androidx.compose.ui.input.pointer.s and handed, with the block, to
 * DragGestureDetectorKt$detectHorizontalDragGestures$5.g, whose result is returned.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HorizontalDragDetector implements Function1 {
    public final Function2 block;

    public HorizontalDragDetector(Function2 block) {
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.input.pointer.s input = (androidx.compose.ui.input.pointer.s) obj;
        return DragGestureDetectorKt$detectHorizontalDragGestures$5.g(this.block, input);
    }
}
