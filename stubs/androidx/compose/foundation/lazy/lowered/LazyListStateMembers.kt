// Stand-in: LazyListState's members under the shipped build's minified names (extensions; callers
// import androidx.compose.foundation.lazy.lowered.*): h/i = firstVisibleItemIndex /
// firstVisibleItemScrollOffset (the list state saver stores [h, i]), f(index, offset) =
// scrollToItem, l(index, offset) = animateScrollToItem.
package androidx.compose.foundation.lazy.lowered

import androidx.compose.foundation.lazy.LazyListState

fun LazyListState.h(): Int = firstVisibleItemIndex
fun LazyListState.i(): Int = firstVisibleItemScrollOffset
suspend fun LazyListState.f(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)
suspend fun LazyListState.l(index: Int, scrollOffset: Int) = animateScrollToItem(index, scrollOffset)
