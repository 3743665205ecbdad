package androidx.compose.material3.adaptive

/**
 * The values of the three panes of a three-pane scaffold.
 *
 * @param primary the value of the primary pane.
 * @param secondary the value of the secondary pane.
 * @param tertiary the value of the tertiary pane.
 */
class ThreePaneScaffoldValue(
    val primary: String,
    val secondary: String,
    val tertiary: String
) {
    /**
     * The when is exhaustive over the three roles, so a new role needs its own branch here.
     */
    fun a(role: ThreePaneScaffoldRole): String {
        return when (role) {
            ThreePaneScaffoldRole.Primary -> primary
            ThreePaneScaffoldRole.Secondary -> secondary
            ThreePaneScaffoldRole.Tertiary -> tertiary
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreePaneScaffoldValue) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
        return true
    }

    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + tertiary.hashCode()
        return result
    }

    override fun toString(): String {
        // Each pane value is printed through h_2.a rather than raw.
        return "ThreePaneScaffoldValue(primary=${h_2.a(primary)}, secondary=${h_2.a(secondary)}, tertiary=${h_2.a(tertiary)})"
    }
}
