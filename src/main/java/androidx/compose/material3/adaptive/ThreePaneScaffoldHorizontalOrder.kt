package androidx.compose.material3.adaptive

/**
 * [ThreePaneScaffoldHorizontalOrder] describes the horizontal order of the three panes of a
 * three-pane scaffold. The three panes must be unique.
 */
class ThreePaneScaffoldHorizontalOrder(
    val a: ThreePaneScaffoldRole,
    val b: ThreePaneScaffoldRole,
    val c: ThreePaneScaffoldRole
) {
    init {
        // Each role may appear only once, so a repeated role throws IllegalArgumentException at
        // construction.
        require(a != b && b != c && a != c) {
            "invalid ThreePaneScaffoldHorizontalOrder($a, $b, $c) - panes must be unique"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreePaneScaffoldHorizontalOrder) return false

        if (a != other.a) return false
        if (b != other.b) return false
        if (c != other.c) return false

        return true
    }

    /**
     * Folds a, b and c in order with multiplier 31, so reordered roles usually hash differently,
     * in step with equals.
     */
    override fun hashCode(): Int {
        var result = a.hashCode()
        result = 31 * result + b.hashCode()
        result = 31 * result + c.hashCode()
        return result
    }
}
