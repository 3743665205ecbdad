// Stand-in: `androidx.compose.runtime.o_2` is the minified SnapshotStateKt of the lowered code of
// Compose 1.7+; each member hands on to the library's: k = mutableStateOf(value), g =
// derivedStateOf(calculation), o(value, composer) = rememberUpdatedState, c(stateFlow, composer,
// changed) and b(flow, initial, context, composer, changed, mask) = collectAsState.
package androidx.compose.runtime;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class o_2 {
    private o_2() {}

    public static <T> MutableState<T> k(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static <T> State<T> g(Function0<? extends T> calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    public static <T> State<T> o(T value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    public static <T> State<T> c(StateFlow<? extends T> flow, Composer composer, int changed) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, changed, 0);
    }

    public static <T extends R, R> State<R> b(Flow<? extends T> flow, R initial, CoroutineContext context, Composer composer, int changed, int mask) {
        return SnapshotStateKt.collectAsState(flow, initial, (mask & 2) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context, composer, changed, 0);
    }
}
