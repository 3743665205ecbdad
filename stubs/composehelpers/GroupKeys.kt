// Stand-in: `GroupKeys`, the name the app gives a step R8 outlined from the older lowered code
// (Composer f_2): nextChanged(composer, key, value) opens a replaceable group and answers whether
// the value changed (`composer.startReplaceableGroup(key); composer.changed(value)`).
package composehelpers

import androidx.compose.runtime.Composer

object GroupKeys {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun nextChanged(composer: Composer, key: Int, value: Any?): Boolean {
        composer.startReplaceableGroup(key)
        return composer.changed(value)
    }
}
