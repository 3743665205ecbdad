// Stand-in for Compose ui's AlignmentLineKt facade (Kotlin can't see facades) as the lowered code
// reads it: `a` is FirstBaseline, `b` LastBaseline (the library's own lines). Callers' import line
// changes to this package.
package androidx.compose.ui.layout.lowered

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.LastBaseline

object AlignmentLineKt {
    @JvmField val a: HorizontalAlignmentLine = FirstBaseline
    @JvmField val b: HorizontalAlignmentLine = LastBaseline
}
