// Stand-in for the lowered code's calls into the reorderable library's ReorderableLazyList.kt file
// facade (sh.calvin.reorderable:reorderable, served): c is rememberReorderableLazyListState over a
// lazy list state, with the move callback as a suspend (from, to) function (Function3 with its
// continuation), run in the composition the passed Composer is building.
package sh.calvin.reorderable.lowered

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState

object ReorderableLazyListKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun c(state: LazyListState, onMove: Function3<*, *, *, *>, composer: Composer): ReorderableLazyListState =
        runComposable(composer, 0) {
            rememberReorderableLazyListState(state) { from: LazyListItemInfo, to: LazyListItemInfo ->
                suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
                    (onMove as Function3<Any?, Any?, Any?, Any?>).invoke(from, to, cont)
                }
            }
        }
}
