package androidx.compose.foundation;

import androidx.compose.material3.ma_2;
import androidx.compose.runtime.t3_2;

// Library cases of the R8-merged supplier holder z0_2, kept out of the build (excluded.txt): cases
// 0-2 are copies of composition-local defaults (foundation's default debug indication, a material3
// local's false default, the tooling local's null default) that the served artifacts hold;
// z0_2.java keeps the app's cases.
public final class z0_2Library implements kotlin.jvm.functions.Function0 {
    public final int c;

    public z0_2Library(int caseIndex) {
        this.c = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0: {
                // The local is read only so its holder initializes; the shared default indication
                // is returned.
                androidx.compose.runtime.n0_2 ignored = IndicationKt.a;
                return DefaultDebugIndication.a;
            }
            case 1: {
                t3_2 ignored = ma_2.a;
                return Boolean.FALSE;
            }
            case 2: {
                t3_2 ignored = androidx.compose.runtime.tooling.j.a;
                return null;
            }
            default:
                throw new IllegalArgumentException("z0_2Library: case " + c);
        }
    }
}
