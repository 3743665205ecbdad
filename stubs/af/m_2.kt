// Stand-in: `af.m_2`, a holder of R8-outlined steps of the lowered Compose code; l(composer, key) is
// the exhaustive `when`'s unmatched case: an empty replace group of that key, then the
// NoWhenBranchMatchedException the caller throws.
package af

import androidx.compose.runtime.Composer

object m_2 {
    @JvmStatic
    fun l(composer: Composer, key: Int): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }
}
