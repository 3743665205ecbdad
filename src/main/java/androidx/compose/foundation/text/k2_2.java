/*
 * Draws the text cursor. After calling L1 on the draw scope, it skips drawing when the animated
 * alpha is 0. Otherwise it finds the cursor rectangle for the selection start through the offset
 * mapping and layout, and draws a vertical stroke that is clamped inside the canvas width and
 * aligned to the pixel grid.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.input.internal.CursorAnimationState;

import geometry.RectF2;

import kotlin.Unit;

public final class k2_2 implements kotlin.jvm.functions.Function1 {
    public final CursorAnimationState c;
    public final androidx.compose.ui.text.input.v_2 d;
    public final androidx.compose.ui.text.input.d0_2 f;
    public final w1_2 g;
    public final androidx.compose.ui.graphics.k1_2 n;

    public k2_2(CursorAnimationState state, androidx.compose.ui.text.input.v_2 offsetMapping,
            androidx.compose.ui.text.input.d0_2 value, w1_2 fieldState, androidx.compose.ui.graphics.k1_2 brush) {
        this.c = state;
        this.d = offsetMapping;
        this.f = value;
        this.g = fieldState;
        this.n = brush;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        androidx.compose.ui.graphics.drawscope.b_2 drawScope = (androidx.compose.ui.graphics.drawscope.b_2) scopeArg;
        drawScope.L1();
        float alpha = this.c.c.g();
        if (alpha != 0.0F) {
            long selection = this.f.b;
            int rangeCompanion = androidx.compose.ui.text.p0_2.c;
            // The selection start sits in the upper 32 bits of value.b and is mapped to a
            // transformed offset before the layout lookup.
            int transformedOffset = this.d.b((int) (selection >> 32));
            e3_2 layoutProxy = this.g.d();
            androidx.compose.ui.text.l0_2 layout;
            RectF2 cursorRect;
            if (layoutProxy != null && (layout = layoutProxy.a) != null) {
                cursorRect = layout.c(transformedOffset);
            } else {
                // Without a layout the rectangle is all zeros, so the stroke lands at the left
                // edge with zero height.
                cursorRect = new RectF2(0.0F, 0.0F, 0.0F, 0.0F);
            }
            // The stroke width is floored to whole pixels, with a minimum of 1.
            float width = (float) Math.floor(drawScope.t1(l2_2.a));
            if (width < 1.0F) {
                width = 1.0F;
            }
            float left = cursorRect.left;
            float cursorX = width / 2;
            float x = left + cursorX;
            float maxX = Float.intBitsToFloat((int) (drawScope.c() >> 32)) - cursorX;
            // x is capped at canvas width minus half the stroke, then raised to at least half the
            // stroke. For width 2 on a 100-wide canvas, left 99.5 gives 100.5, which is capped to
            // 99. If the canvas is narrower than the stroke, the lower bound wins.
            if (x > maxX) {
                x = maxX;
            }
            if (!(x < cursorX)) {
                cursorX = x;
            }
            // Align the line to the pixel grid depending on whether its width is odd or even.
            float alignedX;
            // For width 3 and x 10.7, the line sits at 10.5 so it covers whole pixels; for width 2
            // it rounds to 11.
            if ((int) width % 2 == 1) {
                alignedX = (float) Math.floor(cursorX) + 0.5F;
            } else {
                alignedX = (float) Math.rint(cursorX);
            }
            float top = cursorRect.top;
            // Each point packs x into the high 32 bits and y into the low 32 bits.
            long start = (long) Float.floatToRawIntBits(alignedX) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
            float bottom = cursorRect.bottom;
            long end = (long) Float.floatToRawIntBits(alignedX) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL;
            drawScope.e0(n, start, end, width, alpha);
        }
        return Unit.INSTANCE;
    }
}
