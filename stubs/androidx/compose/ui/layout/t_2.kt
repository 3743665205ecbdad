// Stand-in: Compose ui's LayoutCoordinatesKt under its minified name `t_2`: b(coordinates, clip) =
// boundsInWindow, c(coordinates) = findRootCoordinates.
package androidx.compose.ui.layout

import androidx.compose.ui.geometry.Rect

object t_2 {
    @JvmStatic fun b(coordinates: LayoutCoordinates, clipBounds: Boolean): Rect = coordinates.boundsInWindow(clipBounds)
    @JvmStatic fun c(coordinates: LayoutCoordinates): LayoutCoordinates = coordinates.findRootCoordinates()
}
