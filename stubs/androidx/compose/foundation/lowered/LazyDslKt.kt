// Stand-in for foundation's LazyDsl.kt facade (LazyDslKt), which Kotlin source can't name, with
// the member the app's lowered code calls: `a` the LazyColumn of the nine-parameter form
// (modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
// flingBehavior, userScrollEnabled, content; mask bits in that order), run as the current
// LazyColumn with its default overscroll.
package androidx.compose.foundation.lowered

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.Composer

object LazyDslKt {
    @JvmStatic
    fun a(
        modifier: Any?, state: LazyListState?, contentPadding: Any?, reverseLayout: Boolean,
        verticalArrangement: Any?, horizontalAlignment: Any?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, default: Int,
    ) = d_2.a(
        modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
        userScrollEnabled, null, content, composer, changed, (default and 0xFF) or 0x100,
    )
}
