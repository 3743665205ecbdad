package androidx.compose.material

import androidx.compose.animation.core.spring

/**
 * An R8-merged group of composable lambdas under a library package name; [kind] picks the body.
 * Kind 6 is the placeholder modifier's content fade transition spec (the default spring, as
 * PlaceholderModifier receives it from the text input holder l_2). The bodies of the group's other
 * kinds are in no file of the tree.
 */
class w_2(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(segment: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        6 -> spring<Float>()
        else -> throw IllegalStateException("w_2 kind $kind: its body is in no file of the tree")
    }
}
