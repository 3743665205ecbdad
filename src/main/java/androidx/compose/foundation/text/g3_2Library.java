package androidx.compose.foundation.text;

import coil3.ImageLoader;
import coil3.network.okhttp.OkHttpNetworkFetcher;

import container.DependencyContainer;
import global.GlobalContainer;
import holders.Holder;
import packed.PackedValue;

import kotlin.Unit;

// Library branches of the R8-merged holder g3_2, kept out of the build (excluded.txt): cases 0, 1,
// 2, 15, else are copies of library defaults (a packed value, coil's ImageLoader and OkHttp
// fetcher, koin-compose's Koin default, an empty holder), which the served artifacts hold;
// g3_2.java keeps the app's cases.
/**
 * Positional factory: the index fixed at construction selects one value, so callers depend on each
 * case number staying where it is. Indices 6, 7, 8 and 11 all return Unit.
 */
public final class g3_2Library implements kotlin.jvm.functions.Function0 {
    public final int c;

    public g3_2Library(int index) {
        c = index;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0:
                return new PackedValue(0L);
            case 1:
                return ImageLoader.Builder.e();
            case 2:
                return OkHttpNetworkFetcher.g();
            case 15:
                {
                    DependencyContainer koin = GlobalContainer.instance;
                    // The global container must already be started before this case runs, or it
                    // throws.
                    if (koin == null) {
                        throw new IllegalStateException("KoinApplication has not been started");
                    }
                    return koin;
                }
            default:
                // Any index above 15, including negative ones, yields a fresh empty holder.
                return new Holder<>();
        }
    }
}
