/*
 * Draws with the value d in one of three ways, chosen on each invoke: plainly with size f when c
 * is set, inside a clip taken from the canvas size when the width packed in f is below g, and
 * otherwise through z1 with p, s, the result of n_2.c(f, g) and the stroke t.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.a_2$b;

// Draws the border either filled, clipped to an inset rectangle, or with the given stroke.
public final class p_2 implements kotlin.jvm.functions.Function1 {
    public final boolean c;
    public final androidx.compose.ui.graphics.y_2 d;
    public final long f;
    public final float g;
    public final float n;
    public final long p;
    public final long s;
    public final androidx.compose.ui.graphics.drawscope.h_2 t;

    public p_2(boolean filled, androidx.compose.ui.graphics.y_2 brush, long size, float clipThreshold, float inset, long cornerOffset, long cornerSize, androidx.compose.ui.graphics.drawscope.h_2 stroke) {
        this.c = filled;
        this.d = brush;
        this.f = size;
        this.g = clipThreshold;
        this.n = inset;
        this.p = cornerOffset;
        this.s = cornerSize;
        this.t = stroke;
    }

    @Override
    public final Object invoke(final Object p0) {
        androidx.compose.ui.graphics.drawscope.b_2 drawScope = (androidx.compose.ui.graphics.drawscope.b_2) p0;
        drawScope.L1();
        if (c) {
            DrawScope.z1(drawScope, d, 0L, 0L, f, null, 246);
        } else {
            // f packs two floats, and the high 32 bits hold the width's float bits, so a width of
            // 10f with g at 12f takes the clip branch.
            float rectWidth = Float.intBitsToFloat((int) (f >> 32));
            if (rectWidth < g) {
                // Both canvas sides come from the packed c() value, with the width in the high
                // half and the height in the low half, each minus n; e.g. a 100 by 50 canvas with
                // n of 2 gives 98 and 48.
                float canvasWidth = Float.intBitsToFloat((int) (drawScope.c() >> 32)) - n;
                float canvasHeight = Float.intBitsToFloat((int) (drawScope.c() & 0xffffffffL)) - n;

                a_2$b drawContext = drawScope.v1();
                long savedState = drawContext.e();
                drawContext.a().n();
                try {
                    drawContext.a.r(n, n, canvasWidth, canvasHeight, 0);
                    DrawScope.z1(drawScope, d, 0L, 0L, f, null, 246);
                } finally {
                    // Runs in finally so the value saved by e() is passed back even if the draw
                    // throws.
                    androidx.camera.camera2.internal.a_2.l(drawContext, savedState);
                }
            } else {
                long borderSize = n_2.c(f, g);
                DrawScope.z1(drawScope, d, p, s, borderSize, t, 208);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
