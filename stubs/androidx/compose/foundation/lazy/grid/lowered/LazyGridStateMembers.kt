// Stand-in: LazyGridState's members under the shipped build's minified names (extensions; callers
// import androidx.compose.foundation.lazy.grid.lowered.*): g/h = firstVisibleItemIndex /
// firstVisibleItemScrollOffset (the grid state saver stores [g, h]).
package androidx.compose.foundation.lazy.grid.lowered

import androidx.compose.foundation.lazy.grid.LazyGridState

fun LazyGridState.g(): Int = firstVisibleItemIndex
fun LazyGridState.h(): Int = firstVisibleItemScrollOffset
