package androidx.compose.foundation.text;

import holders.Holder;
import packed.PackedValue;

import kotlin.Unit;

// Library branches of the R8-merged holder h3_2, kept out of the build (excluded.txt): cases 0, 1,
// 18, else are copies of library defaults (a packed value, a material default, koin-compose's root
// scope default, an empty holder), which the served artifacts hold; h3_2.java keeps the app's
// cases.
/**
 * Positional factory: the index fixed at construction selects one value, so case numbers must stay
 * stable. Indices 3, 7, 8, 10, 11, 15 and 17 return Unit.
 */
public final class h3_2Library implements kotlin.jvm.functions.Function0 {
    public final int c;

    public h3_2Library(int index) {
        c = index;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0:
                return new PackedValue(0L);
            case 1:
                return new androidx.compose.material.x1_2();
            case 18:
                {
                    org.koin.core.Koin koin = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
                    // Throws if the global container has not been started yet.
                    if (koin == null) {
                        throw new IllegalStateException("KoinApplication has not been started");
                    }
                    // Unlike the other factory, this returns the container's root scope rather
                    // than the container itself.
                    return koin.getScopeRegistry().getRootScope();
                }
            default:
                // Any index above 18, including negative ones, yields a fresh empty holder.
                return new Holder<>();
        }
    }
}
