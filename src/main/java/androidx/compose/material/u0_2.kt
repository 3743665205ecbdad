package androidx.compose.material

/**
 * An R8-merged group of the app's argument-less lambdas under a library package name; [kind]
 * picks the body. Kind 21 is the recovery screen's loading button click, which does nothing
 * while the key is being made. The bodies of the group's other kinds (5, 13, 15, 20, which other
 * screens build) are in no file of the tree.
 */
class u0_2(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        21 -> Unit
        else -> throw IllegalStateException("u0_2 kind $kind: its body is in no file of the tree")
    }
}
