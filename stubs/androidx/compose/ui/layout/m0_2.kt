// Stand-in: `androidx.compose.ui.layout.m0_2` is the minified MeasurePolicy of the lowered code of
// Compose 1.7+ (typealias: the library's measure policies flow through).
package androidx.compose.ui.layout

typealias m0_2 = MeasurePolicy
