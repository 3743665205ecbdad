// Stand-in: Compose ui-graphics' Matrix (served; a value class over its 4x4 values) under the
// minified name `w0_2`; `a` is its values array.
package androidx.compose.ui.graphics

typealias w0_2 = Matrix

val Matrix.a: FloatArray get() = values
