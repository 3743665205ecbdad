/*
 * Each invoke forwards the delta and the five captured references to the helper's c, returning
 * that call's result.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

class e1_2(val c: c1_2, val d: Ref.ObjectRef<y1.c_2>, val f: Ref.FloatRef, val g: ScrollingLogic, val n: Ref.BooleanRef) : Function1<Float, Float> {
    override fun invoke(delta: Float): Float {
        return `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.c(this.c, this.d, this.f, this.g, this.n, delta)
    }
}
