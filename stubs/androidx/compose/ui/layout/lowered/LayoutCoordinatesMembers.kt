// Stand-in: minified members of Compose ui's LayoutCoordinates (served), as the app's merged
// lambda groups call them: d() = isAttached, H(source, matrix values) = transformFrom.
package androidx.compose.ui.layout.lowered

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates

fun LayoutCoordinates.d(): Boolean = isAttached

fun LayoutCoordinates.H(sourceCoordinates: LayoutCoordinates, matrix: FloatArray) =
    transformFrom(sourceCoordinates, Matrix(matrix))
