/*
 * Holds one nullable ThreePaneScaffoldValue in a, null until assigned.
 */
package androidx.compose.material3.adaptive

class x_2 {
    @JvmField
    var a: ThreePaneScaffoldValue? = null
}
