// Stand-in for the minified name `y0_2` of androidx.core's WindowInsetsControllerCompat, as the
// app's theme code names it (typealias: the library object flows through).
package androidx.core.view

typealias y0_2 = WindowInsetsControllerCompat
