package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.d2_2;

import no.LazyItemsSource;

// Library branches of the R8-merged holder t_2, kept out of the build (excluded.txt): cases 0 are
// copies of library lambdas (lazy layout items source), which the served artifacts hold; t_2.java
// keeps the app's cases.
public final class t_2Library implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final Object d;
    public final Object f;

    public t_2Library(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.f = second;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.c) {
            // Both the content and the items source are read on each call, so each new r_2
            // reflects the current values of both.
            case 0: {
                androidx.compose.runtime.h0_2 contentState = (androidx.compose.runtime.h0_2) this.d;
                LazyGridState lazyGridState = (LazyGridState) this.f;
                m_2 content = (m_2) contentState.getValue();
                d2_2 keyIndexMap = new d2_2((LazyItemsSource) lazyGridState.d.e.getValue(), content);
                return new r_2(lazyGridState, content, keyIndexMap);
            }
        }
        throw new IllegalStateException("Unknown kind: " + this.c);
    }
}
