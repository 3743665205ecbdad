// Stand-in: `androidx.camera.camera2.internal.b_2`, a holder of R8-outlined steps; f(x0, y0, x1, y1)
// is the icon path builders' opening step: a new Compose PathBuilder (served) with moveTo(x0, y0)
// and lineTo(x1, y1). Other members of this holder belong to the parts that call them.
package androidx.camera.camera2.internal

import androidx.compose.ui.graphics.vector.PathBuilder

object b_2 {
    @JvmStatic
    fun f(x0: Float, y0: Float, x1: Float, y1: Float): PathBuilder = PathBuilder().apply {
        moveTo(x0, y0)
        lineTo(x1, y1)
    }
}
