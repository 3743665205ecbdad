package androidx.compose.foundation.text;

import coil3.RealImageLoaderKt;

import com.fenlavel.chat.booper.connect.ui.ComposableSingletons$ConnectNetworkScreenKt;

// Library branches of the R8-merged holder d0_2, kept out of the build (excluded.txt): cases 0, 1,
// 2, 3 are copies of library defaults (composition local class initialisers, a material default,
// navigationevent-compose's dispatcher local, coil's singleton image loader), which the served
// artifacts hold; d0_2.java keeps the app's cases.
/**
 * A shared factory with one result per classId. Values 27 and above, and negatives, fall to
 * default. Every call builds a fresh value.
 */
public final class d0_2Library implements kotlin.jvm.functions.Function0 {
    public final int classId;

    public d0_2Library(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                // Reading the static field forces its class to initialise under Java rules; the
                // value itself is discarded and null is returned.
                androidx.compose.runtime.t3_2 local = f0_2.a;
                return null;
            }
            case 1: {
                androidx.compose.runtime.t3_2 local = androidx.compose.material.v0_2.a;
                return androidx.compose.material.f0_2.a;
            }
            case 2: {
                // Same pattern as case 0: the field is read for its side effect only and the
                // result is null.
                androidx.compose.runtime.n0_2 local = androidx.navigationevent.compose.b_2.a;
                return null;
            }
            case 3:
                return RealImageLoaderKt.b();
        }
    }
}
