// Stand-in: `S5.f_2`, Compose runtime helpers as the older lowered code calls them:
// q(composer) = currentCompositeKeyHash, y() = invalidApplier (compositekey.CompositeKeyHasher).
package S5

import androidx.compose.runtime.Composer

object f_2 {
    @JvmStatic
    fun q(composer: Composer): Int = compositekey.CompositeKeyHasher.currentCompositeKeyHash(composer)

    @JvmStatic
    fun y() = compositekey.CompositeKeyHasher.invalidApplier()
}
