// Stand-in: `androidx.activity.i_2` is a class R8 merged library steps into, as the app's lowered
// Compose layouts call them: `t` closes a child group and the inline layout around it (Box,
// Column or Row: the child's replaceable group, the layout's content group, its node, the
// layout's and the layout function's groups), `m` is a compiler-made three-part string
// concatenation. Each hands on to the served Composer / Kotlin.
package androidx.activity

import androidx.compose.runtime.Composer

@Suppress("DEPRECATION")
object i_2 {
    @JvmStatic
    fun t(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    @JvmStatic
    fun m(first: String?, second: Any?, third: String?): String = first + second + third
}
