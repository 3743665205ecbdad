// Stand-in: `androidx.compose.runtime.B_2` is the minified EffectsKt of the older lowered code
// (Composer `f_2`); each member calls the library's effect with the passed Composer:
// d(key, block, composer, changed) = LaunchedEffect(key, block), h(effect, composer, changed) =
// SideEffect(effect).
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class B_2 {
    private B_2() {}

    public static void d(Object key, Function2 block, Composer composer, int changed) {
        EffectsKt.LaunchedEffect(key, block, composer, changed);
    }

    public static void h(Function0 effect, Composer composer, int changed) {
        EffectsKt.SideEffect(effect, composer, changed);
    }
}
