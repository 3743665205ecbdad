// Stand-in: members of Compose's Brush.Companion (served) under their shipped one-letter names;
// Kotlin callers add `import androidx.compose.ui.graphics.d`.
@file:JvmName("BrushMinifiedMembers")
package androidx.compose.ui.graphics

/** linearGradient(vararg colorStops) with its default start, end and tile mode */
fun Brush.Companion.d(vararg colorStops: Pair<Float, Color>): Brush = linearGradient(*colorStops)
