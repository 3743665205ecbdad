package androidx.activity.compose;

import androidx.compose.animation.core.y1_2;
import androidx.compose.foundation.text.selection.q1_2;
import androidx.compose.material3.p2_2;
import androidx.compose.ui.graphics.k1_2;

import coil3.RealImageLoaderKt;
import coil3.disk.UtilsKt;

import dev.chrisbanes.haze.r0_2;

import kotlin.KotlinNothingValueException;

// Library branches of the R8-merged holder b_2, kept out of the build (excluded.txt): cases 1, 2,
// 3, 4, 5, 6, 8, 9, 18, else are copies of library defaults (snapshot state, SolidColor, selection
// registrar, material and material3 colours, composition local default, coil, runtime state, haze),
// which the served artifacts hold; b_2.java keeps the app's cases.
/**
 * Zero-argument factory whose result depends only on c. Each kind returns a fixed default, state
 * object or serializer, and every value outside 0–28 falls to the default branch.
 */
public final class b_2Library implements kotlin.jvm.functions.Function0 {
    public final int c;

    public b_2Library(int kind) {
        this.c = kind;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (c) {
            case 1:
                androidx.compose.runtime.snapshots.x_2 state = new androidx.compose.runtime.snapshots.x_2(new y1_2(0));
                // e() runs on the state before it is handed out; keep that order.
                state.e();
                return state;
            case 2:
                return new k1_2(d0_2.h(1308617531));
            case 3:
                return new q1_2();
            case 4:
                return new androidx.compose.material.s(d0_2.l(4284612846L), d0_2.l(4281794739L), d0_2.l(4278442694L), d0_2.l(4278290310L), androidx.compose.ui.graphics.e0_2.e, androidx.compose.ui.graphics.e0_2.e, d0_2.l(4289724448L), androidx.compose.ui.graphics.e0_2.e, androidx.compose.ui.graphics.e0_2.b, androidx.compose.ui.graphics.e0_2.b, androidx.compose.ui.graphics.e0_2.b, androidx.compose.ui.graphics.e0_2.e);
            case 5:
                return p2_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            case 6:
                // Kind 6 has no default. The explicit throw ends the branch without a value even
                // if q_2.b returns.
                androidx.compose.runtime.q_2.b("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 8:
                return RealImageLoaderKt.a();
            case 9:
                return UtilsKt.a();
            case 18:
                return androidx.compose.runtime.o_2.k(Float.valueOf(0.4f));
            default:
                // Also reached for negative kinds.
                return new r0_2(3);
        }
    }
}
