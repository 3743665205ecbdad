package androidx.compose.material3.adaptive

/**
 * Provides a [j] and a [ThreePaneScaffoldValue].
 */
interface u_2 {
    /**
     * v_2 implements this by casting an untyped field, so a call can throw ClassCastException.
     */
    fun a(): j

    fun b(): ThreePaneScaffoldValue
}
