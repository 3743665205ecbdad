// Stand-in: RectF2 is the name the app's code gives Compose's served Rect (ui-geometry): real Rects
// flow through (the waveform drawer hands one to drawBar), so it is a typealias.
package geometry

typealias RectF2 = androidx.compose.ui.geometry.Rect
