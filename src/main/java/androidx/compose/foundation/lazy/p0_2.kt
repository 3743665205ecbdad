/*
 * Adapts a LazyListState to k1_2 and n1_2. Index and offset queries read b's layout info together
 * with b.h() and b.i(), c() jumps through b.m, and scroll deltas go straight to a.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.n1_2
import androidx.compose.foundation.lazy.layout.k1_2
import layoutmetrics.LayoutInfoUtils

class p0_2(@JvmField val a: n1_2, @JvmField val b: LazyListState) :
  k1_2, n1_2 {
  override fun a(): Int {
    return b.j().c()
  }

  override fun b(): Int {
    return b.j().e().lastOrNull()?.index ?: 0
  }

  override fun c(index: Int, offset: Int) {
    b.m(index, true, offset)
  }

  override fun d(index: Int): Int {
    val layoutInfo = b.j()
    if (layoutInfo.e().isEmpty()) return 0

    val firstVisibleItemIndex = b.h()
    // Example: average size 50, index 10, b.h() 4 and b.i() 20 give 6*50-20 = 280. A visible index
    // that is missing from e() yields 0.
    return if (index > b() || firstVisibleItemIndex > index) {
      // Outside the visible range the offset is estimated from the average item size.
      val averageItemSize = LayoutInfoUtils.averageItemSize(layoutInfo)
      val relativeIndex = index - b.h()
      relativeIndex * averageItemSize - b.i()
    } else {
      val itemInfo = layoutInfo.e().firstOrNull { info: r_2 ->
        info.index == index
      }
      itemInfo?.offset ?: 0
    }
  }

  override fun e(delta: Float): Float {
    return a.e(delta)
  }

  override fun f(): Int {
    return b.i()
  }

  override fun g(): Int {
    return b.h()
  }
}
