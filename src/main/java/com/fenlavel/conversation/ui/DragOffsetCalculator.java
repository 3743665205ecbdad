/*
 * Computes a pixel offset from the gap between a start dp value and a current dp value, pushed
 * away from zero by a fixed threshold. It returns 0 when the two values are equal.
 */
package com.fenlavel.conversation.ui;

public final /* synthetic */ class DragOffsetCalculator implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ androidx.compose.ui.unit.Density density;
    public final /* synthetic */ androidx.compose.runtime.MutableState startOffset;
    public final /* synthetic */ androidx.compose.runtime.MutableState currentOffset;
    public final /* synthetic */ float threshold;

    public /* synthetic */ DragOffsetCalculator(androidx.compose.ui.unit.Density density, androidx.compose.runtime.MutableState startOffset, androidx.compose.runtime.MutableState currentOffset, float threshold) {
        this.density = density;
        this.startOffset = startOffset;
        this.currentOffset = currentOffset;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        float initialOffset = ((units.DpValue) startOffset.getValue()).value;
        float currentOffsetValue = ((units.DpValue) currentOffset.getValue()).value;
        // The difference is positive when the current value has moved below the start.
        float offsetDifference = initialOffset - currentOffsetValue;

        float dpOffset = 0;
        // Example with threshold 8: start 40 and current 10 give a difference of 30 and return
        // toPx(38). Start 10 and current 40 give -30 and return toPx(-38). The threshold always
        // grows the magnitude.
        if (units.DpValue.compare(offsetDifference, dpOffset) > 0) {
            return density.toPx(offsetDifference + threshold);
        } else if (units.DpValue.compare(offsetDifference, dpOffset) < 0) {
            return density.toPx(offsetDifference - threshold);
        }
        return 0f;
    }
}
