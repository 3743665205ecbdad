// Stand-in: `androidx.compose.runtime.p0_2` is the minified EffectsKt of the lowered code of
// Compose 1.7+; each member calls the library's effect with the passed Composer (the lowered calls
// pass no changed flags: 0). a/c = DisposableEffect(key | keys, effect), d(composer, block, key),
// e(key1, key2, block) and g(keys, block) = LaunchedEffect, h(context, composer) = the coroutine
// scope rememberCoroutineScope keeps (createCompositionCoroutineScope).
package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class p0_2 {
    private p0_2() {}

    public static void a(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    public static void c(Object[] keys, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(keys, effect, composer, 0);
    }

    public static void d(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void e(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    public static void g(Object[] keys, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(keys, block, composer, 0);
    }

    public static CoroutineScope h(CoroutineContext context, Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(context, composer);
    }
}
