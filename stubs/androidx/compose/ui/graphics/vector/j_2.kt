// Stand-in: `androidx.compose.ui.graphics.vector.j_2` in the older lowered code (Composer `f_2`): its
// field `a` is EmptyPath, the path data of no nodes (the 1.7+ build's k_2).
package androidx.compose.ui.graphics.vector

object j_2 {
    @JvmField val a: List<PathNode> = EmptyPath
}
