/*
 * Builds lazy list intervals. Constructing the class runs content against this scope, each d, e or
 * h call appends an m_2 entry to a, and i() returns that collection.
 */
package androidx.compose.foundation.lazy

import androidx.collection.z_2
import androidx.compose.animation.core.i1_2
import androidx.compose.foundation.lazy.layout.c2_2
import androidx.compose.foundation.lazy.layout.w_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import io.Function1Alias

class q_2(content: Function1Alias<in LazyListScope, Unit>) :
  w_2<m_2>(), LazyListScope {

  @JvmField val a: c2_2<m_2> = c2_2()
  @JvmField var b: z_2? = null

  init {
    content.invoke(this)
  }

  override fun d(
    count: Int,
    key: Function1Alias<Int, Any>?,
    type: Function1Alias<Int, Any?>?,
    content: ComposableLambdaImpl,
  ) {
    a.a(count, m_2(key, type, content))
  }

  override fun e(content: ComposableLambdaImpl) {
    // b is made on first use. a.b is read before h appends, so both uses see the value from before
    // this item.
    val indexes = b ?: z_2().also { b = it }
    indexes.c(a.b)
    val intervalIndex = a.b
    h(null, ComposableLambdaImpl(-1588696110, n_2(content, intervalIndex), true))
  }

  override fun h(key: Any?, content: Function3<LazyItemScope, androidx.compose.runtime.Composer, Int, Unit>) {
    // Single entry: the key is wrapped in o_2 only if it is non-null, and the content goes through
    // p_2 kind 0.
    a.a(
      1,
      m_2(
        key?.let { o_2(it, 0) },
        i1_2(2),
        ComposableLambdaImpl(-857469575, p_2(content, 0), true),
      ),
    )
  }

  override fun i(): c2_2<m_2> {
    return a
  }
}
