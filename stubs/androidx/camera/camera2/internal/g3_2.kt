// Stand-in: `androidx.camera.camera2.internal.g3_2`, a holder of R8-outlined steps; j(path, x1, y1,
// x2, y2) is the icon path builders' closing step: lineTo(x1, y1), lineTo(x2, y2), close() on the
// Compose PathBuilder (served).
package androidx.camera.camera2.internal

import androidx.compose.ui.graphics.vector.PathBuilder

object g3_2 {
    @JvmStatic
    fun j(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.lineTo(x1, y1)
        path.lineTo(x2, y2)
        path.close()
    }
}
