// Stand-ins: minified vector-graphics names of the lowered code of Compose 1.7+, as its icon
// builders call them: c_2 = ImageVector and d_2 = PathBuilder (typealiases: the library's objects
// flow through), k_2.a = EmptyPath. ImageVector.Builder (`c_2.a_2(...)`, `c_2.a_2.a(...)`,
// `builder.b()`) and PathBuilder's minified members are extensions in
// androidx.compose.ui.graphics.vector.lowered (callers import androidx.compose.ui.graphics.vector.lowered.*).
package androidx.compose.ui.graphics.vector

typealias c_2 = ImageVector
typealias d_2 = PathBuilder

object k_2 {
    /** EmptyPath, the path data of no nodes */
    @JvmField val a: List<PathNode> = EmptyPath
}
