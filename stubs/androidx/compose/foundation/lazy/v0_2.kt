// Stand-in for foundation's LazyListState.kt facade under its minified name `v0_2`, as the app's
// lowered code calls it: `a(firstVisibleItemIndex, firstVisibleItemScrollOffset, composer,
// changed, default)` is rememberLazyListState (mask bits 0 and 1; left out means 0).
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lowered.evalLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.runtime.Composer

object v0_2 {
    @JvmStatic
    fun a(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int, composer: Composer, changed: Int, default: Int): LazyListState =
        evalLowered(composer) {
            rememberLazyListState(
                if (isDefault(default, 0)) 0 else firstVisibleItemIndex,
                if (isDefault(default, 1)) 0 else firstVisibleItemScrollOffset,
            )
        }
}
