package androidx.activity.compose;

import androidx.compose.material.p4_2;

// Library branches of the R8-merged holder n_2, kept out of the build (excluded.txt): cases 1 are
// copies of library defaults (material), which the served artifacts hold; n_2.java keeps the app's
// cases.
/**
 * Zero-argument factory selected by c, covering kinds 0–17. Any other kind throws.
 */
public final class n_2Library implements kotlin.jvm.functions.Function0 {
    public final int c;

    public n_2Library(int kind) {
        this.c = kind;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 1:
                return p4_2.a;
        }
    }
}
